/*
 * Collects every unit converter into one shared static array and offers two ways to register them.
 * Each converter can be registered as its own calculator, or a single CONVERSION calculator can
 * hold them all as containers. In the combined form, spinner "1" lists each converter's spinnerKey
 * label. returnCalculation finds the converter whose label text equals the saved selection and
 * delegates to that converter's three-argument returnCalculation.
 */
package com.peltalor.conversioncalculators;

import android.content.Context;
import android.os.Bundle;

import com.peltalor.basecalculator.BaseCalculators;

import java.util.ArrayList;
import java.util.Arrays;

public class ConversionCalculators extends BaseCalculators {
    /**
     * TAG_MATH is used only by the combined calculator; the package-level tags are added by the
     * individual converters, for example TAG_DIMENSIONS for area and angle and
     * TAG_MATERIAL_PROPERTIES for density.
     */
    private static final int TAG_MATH = R.string.tag_math;
    static final int TAG_DIMENSIONS = R.string.tag_dimensions;
    static final int TAG_DYNAMICS = R.string.tag_dynamics;
    static final int TAG_MATERIAL_PROPERTIES = R.string.tag_material_properties;

    /**
     * Sixteen converter instances are created once, when this class is initialized. The same
     * objects are used both when registered separately and as containers of every
     * CONVERSION_Calculator, and the combined calculator relies on each one's spinnerKey.
     */
    static GenericConverter[] containers = {new AreaConverter.AREA_Calculator(),
            new FrequencyConverter.FREQUENCY_Calculator(), new LengthConverter.LENGTH_Calculator(),
            new MassConverter.MASS_Calculator(), new TemperatureConverter.TEMP_Calculator(),
            new TorqueConverter.TORQUE_Calculator(), new VolumeConverter.VOLUME_Calculator(),
            new EnergyConverter.ENERGY_Calculator(), new ForceConverter.FORCE_Calculator(),
            new PressureConverter.PRESSURE_Calculator(), new PowerConverter.POWER_Calculator(),
            new ViscosityConverter.VISCOSITY_Calculator(), new AngleConverter.ANGLE_Calculator(),
            new VelocityConverter.VELOCITY_Calculator(), new DensityConverter.DENSITY_Calculator(),
            new LightConverter.LIGHT_Calculator()};

    public static void registerSeparateConversionCalculators(ArrayList<base_Calculator> calculators) {
        calculators.addAll(Arrays.asList(containers));
    }

    /**
     * Builds a new CONVERSION_Calculator on each call, while its containers remain the shared
     * instances above.
     */
    public static void registerOneConversionCalculator(ArrayList<base_Calculator> calculators) {
        calculators.add(new CONVERSION_Calculator());
    }

    static class CONVERSION_Calculator extends base_Calculator {
        private CONVERSION_Calculator() {
            super();

            tags.add(TAG_MATH);
            calcKey = "CONVERSION";
            calculatorTitle = R.string.CONVERSION_title;
            calcBlankAnswer = R.string.CONVERT_blank_answer;
            calcDescription = R.string.CONVERSION_description;

            // spinnerKeys[i] is the label of containers[i], and each container is registered under
            // that same label.
            int[] spinnerKeys = new int[containers.length];

            for (int i = 0; i < containers.length; i++) {
                registerContainer(containers[i], containers[i].spinnerKey);
                spinnerKeys[i] = containers[i].spinnerKey;
            }

            addControl(KEY_TYPE_SPINNER, "1", R.string.CONVERSION_type, spinnerKeys, 0,
                    true, new String[]{"2"});
            appendControl(KEY_TYPE_SPINNER, "1", KEY_SPINNER_ALPHEBETIZE, true);

            addControl(KEY_TYPE_CONTAINER_CONTROLLED, "2", "CONVERSION_CONTAINER");
        }

        @Override
        public String returnCalculation(Bundle savedInstanceState, Context context) {
            // This is the saved text of spinner "1", or "" when it is absent. The spinner is
            // alphabetized, so its position need not match the array order. The converter is
            // therefore found by comparing this text with each spinnerKey resolved through the
            // current resources.
            final String spinnerString = savedInstanceState.getString("1_KEY_SPINNER_STRING", "");
            GenericConverter converter = null;

            // Pick the converter whose spinner label matches the selected text
            for (GenericConverter container : containers)
                if (spinnerString.equals(context.getResources().getString(container.spinnerKey)))
                    converter = container;

            // The loop has no break, so if two labels resolved to the same text, the last one
            // would win. An empty or unmatched selection leaves converter null and returns the
            // generic error message.
            if (converter == null)
                return context.getResources().getString(R.string.generic_error_message);

            // The converter's getCalcKey() becomes KEY. In AREA_Calculator, for instance, that KEY
            // is appended to "1" to find the saved type-spinner position.
            return converter.returnCalculation(savedInstanceState, context, converter.getCalcKey());
        }
    }
}
