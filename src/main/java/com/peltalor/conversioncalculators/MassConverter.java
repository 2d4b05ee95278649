/*
 * Converts a typed amount between mass units. A static table gives each unit's string resource,
 * its size as a factor and a boolean flag. The calculator's constructor adds three controls: a
 * type spinner, a slot that holds one of two from/to containers, and a float entry field. When a
 * calculation runs, the type spinner's index picks the common or rare container key. That key, the
 * bundle and the shared table are then passed to the inherited standardReturnCalculation. Both
 * containers take their spinner contents from the same table, one through getCommonTypes and the
 * other through getAllTypes.
 */
package com.peltalor.conversioncalculators;

import android.content.Context;
import android.os.Bundle;

import com.peltalor.basecalculator.BaseCalculators;

import java.util.LinkedList;

class MassConverter extends BaseCalculators {
    static class MASS_Calculator extends GenericConverter {
        /**
         * Key used when the type spinner is at index 0. It is both the common container's calcKey
         * and the key returnCalculation passes on, so the two uses must stay identical.
         */
        static final String MASS_COMMMON_CONTAINER = "_MASS_COMMMON_CONTAINER";
        /**
         * Key used for every type index other than 0. Like the common key, it is set as the rare
         * container's calcKey and passed by returnCalculation.
         */
        static final String MASS_RARE_CONTAINER = "_MASS_RARE_CONTAINER";
        /**
         * Built once when the class loads, through an anonymous LinkedList subclass whose instance
         * initializer adds every entry in listed order. The table is then shared by the calculator
         * and both containers. The third argument is true for nine entries only: gram, kilogram,
         * metric ton, milligram, ounce, pound and the long, metric and short tons.
         */
        private static final LinkedList<unitType> unitTypes = new LinkedList<unitType>() {{
            add(new unitType(R.string.MASS_atomic_mass_unit, 1.66053873E-27d, false));
            add(new unitType(R.string.MASS_avogram, 1.6605402E-27d, false));
            add(new unitType(R.string.MASS_carat_international, 2.0E-4d, false));
            add(new unitType(R.string.MASS_carat_metric, 2.0E-4d, false));
            add(new unitType(R.string.MASS_carat_uk, 2.5919564E-4d, false));
            add(new unitType(R.string.MASS_cental, 45.359237d, false));
            add(new unitType(R.string.MASS_centigram, 1.0E-5d, false));
            add(new unitType(R.string.MASS_clove, 3.175d, false));
            add(new unitType(R.string.MASS_dalton, 1.6605402E-27d, false));
            add(new unitType(R.string.MASS_decigram, 1.0E-4d, false));
            add(new unitType(R.string.MASS_dekagram, 0.01d, false));
            add(new unitType(R.string.MASS_drachme, 0.0038d, false));
            add(new unitType(R.string.MASS_dram, 0.0017718451953125d, false));
            add(new unitType(R.string.MASS_dram_apothecaries, 0.0038879345999999998d, false));
            add(new unitType(R.string.MASS_dyne, 1.01971621E-6d, false));
            add(new unitType(R.string.MASS_electron, 9.109382E-31d, false));
            add(new unitType(R.string.MASS_electronvolt, 1.782662E-36d, false));
            add(new unitType(R.string.MASS_exagram, 1.0E15d, false));
            add(new unitType(R.string.MASS_femtogram, 1.0E-18d, false));
            add(new unitType(R.string.MASS_flask, 34.7d, false));
            add(new unitType(R.string.MASS_gamma, 1.0E-9d, false));
            add(new unitType(R.string.MASS_gigaelectronvolt, 1.782662E-27d, false));
            add(new unitType(R.string.MASS_gigagram, 1000000.0d, false));
            add(new unitType(R.string.MASS_gigatonne, 1.0E12d, false));
            add(new unitType(R.string.MASS_gin_china, 0.6d, false));
            add(new unitType(R.string.MASS_grain, 6.479891E-5d, false));
            add(new unitType(R.string.MASS_gram, 0.001d, true));
            add(new unitType(R.string.MASS_gros, 0.003824d, false));
            add(new unitType(R.string.MASS_hectogram, 0.1d, false));
            add(new unitType(R.string.MASS_hundredweight_long_uk, 50.80234544d, false));
            add(new unitType(R.string.MASS_hundredweight_short_us, 45.359237d, false));
            // Kilogram is the reference unit with factor 1, so every factor is a size in
            // kilograms. For example, pound 0.45359237 divided by gram 0.001 gives 453.59237 grams
            // per pound.
            add(new unitType(R.string.MASS_kilogram, 1, true));
            add(new unitType(R.string.MASS_kilogram_force, 1, false));
            add(new unitType(R.string.MASS_kiloton_long_uk, 1.0160469088000001E6d, false));
            add(new unitType(R.string.MASS_kiloton_short_us, 9.0718474E5d, false));
            add(new unitType(R.string.MASS_kilotonne, 1000000.0d, false));
            add(new unitType(R.string.MASS_mark_english, 0.2268d, false));
            add(new unitType(R.string.MASS_megagram, 1000.0d, false));
            add(new unitType(R.string.MASS_megatonne, 1.0E9d, false));
            add(new unitType(R.string.MASS_mercantile_pound, 0.46655d, false));
            add(new unitType(R.string.MASS_metric_ton, 1000, true));
            add(new unitType(R.string.MASS_mic, 1.0E-9d, false));
            add(new unitType(R.string.MASS_microgram, 1.0E-9d, false));
            add(new unitType(R.string.MASS_millier, 1000.0d, false));
            add(new unitType(R.string.MASS_milligram, 1.0E-6d, true));
            add(new unitType(R.string.MASS_millimass_unit, 1.6605402E-30d, false));
            add(new unitType(R.string.MASS_myriagram, 10.0d, false));
            add(new unitType(R.string.MASS_nanogram, 1.0E-12d, false));
            add(new unitType(R.string.MASS_newton, 0.101971621d, false));
            add(new unitType(R.string.MASS_ounce, 0.028349523125d, true));
            add(new unitType(R.string.MASS_ounce_force, 0.028349523125d, false));
            add(new unitType(R.string.MASS_ounce_troy, 0.0311034768d, false));
            add(new unitType(R.string.MASS_pennyweight_troy, 0.00155517384d, false));
            add(new unitType(R.string.MASS_petagram, 1.0E12d, false));
            add(new unitType(R.string.MASS_picogram, 1.0E-15d, false));
            add(new unitType(R.string.MASS_point, 2.0E-6d, false));
            add(new unitType(R.string.MASS_pound, 0.45359237d, true));
            add(new unitType(R.string.MASS_pound_force, 0.45359237d, false));
            add(new unitType(R.string.MASS_pound_metric, 0.5d, false));
            add(new unitType(R.string.MASS_pound_troy, 0.3732417216d, false));
            add(new unitType(R.string.MASS_quarter_uk, 12.70058636d, false));
            add(new unitType(R.string.MASS_quarter_us, 11.33980925d, false));
            add(new unitType(R.string.MASS_quarter_to_us, 226.796185d, false));
            add(new unitType(R.string.MASS_quartern, 1.587573295d, false));
            add(new unitType(R.string.MASS_slug, 14.593903d, false));
            add(new unitType(R.string.MASS_stone, 6.35029318d, false));
            add(new unitType(R.string.MASS_teragram, 1.0E9d, false));
            add(new unitType(R.string.MASS_ton_long_uk, 1016.0469088000001d, true));
            add(new unitType(R.string.MASS_ton_metric, 1000, true));
            add(new unitType(R.string.MASS_ton_short_us, 907.18474d, true));
            add(new unitType(R.string.MASS_troy_ounce, 0.0311034768d, false));
            add(new unitType(R.string.MASS_troy_pound, 0.3732417216d, false));
            add(new unitType(R.string.MASS_yoctogram, 1.0E-27d, false));
            add(new unitType(R.string.MASS_yottagram, 1.0E21d, false));
            add(new unitType(R.string.MASS_zeptogram, 1.0E-24d, false));
            add(new unitType(R.string.MASS_zettagram, 1.0E18d, false));
        }};

        /**
         * Sets the calculator's keys and resources and registers both containers. It then adds the
         * type spinner "1", the container slot "2" that lists the two registered keys, and the
         * number field "3".
         */
        MASS_Calculator() {
            tags.add(ConversionCalculators.TAG_MATERIAL_PROPERTIES);

            calcKey = "_MASS";
            spinnerKey = R.string.MASS_spinner;
            calculatorTitle = R.string.MASS_title;
            calcBlankAnswer = R.string.CONVERT_blank_answer;

            registerContainer(new MASS_Common_Container());
            registerContainer(new MASS_Rare_Container());

            // The spinner defaults to index 0, so an empty bundle ends up on the common key in
            // returnCalculation. Its final array names control "2", the container slot added next.
            addControl(KEY_TYPE_SPINNER, "1", R.string.CONVERT_types, R.array.CONVERT_common_types, 0, true, new String[]{"2"});
            // The keys are listed common first and rare second. This is the same order
            // returnCalculation uses when it maps index 0 to common and any other index to rare.
            addControl(KEY_TYPE_CONTAINER_CONTROLLED, "2", "MASS_CONTAINER", new String[]{MASS_COMMMON_CONTAINER, MASS_RARE_CONTAINER});
            addControl(KEY_TYPE_EDITTEXT, "3", KEY_EDITTEXT_INPUT_FLOAT, R.string.CONVERT_number, "UNIT_NONE");
        }

        @Override
        public String returnCalculation(Bundle controls, Context context) {
            return returnCalculation(controls, context, "");
        }

        @Override
        public String returnCalculation(Bundle controls, Context context, @SuppressWarnings("SameParameterValue") String idSuffix) {
            int mode = controls.getInt("1" + idSuffix, 0); // 1 is "CONVERT_types" control and 0 is the default of that spinner/picker
            // Any index other than 0 selects the rare key, including an index outside the
            // spinner's range. The chosen key and the shared table go to
            // standardReturnCalculation, which builds the returned string.
            return standardReturnCalculation(controls, context, idSuffix, mode == 0 ? MASS_COMMMON_CONTAINER : MASS_RARE_CONTAINER, unitTypes);
        }

        /**
         * Container whose from and to spinners are both filled from getCommonTypes over the shared
         * table.
         */
        static class MASS_Common_Container extends base_Calculator {
            /**
             * The constructor is private, so only code inside MassConverter, such as the
             * calculator constructor, can create this container.
             */
            private MASS_Common_Container() {
                super();
                calcKey = MASS_COMMMON_CONTAINER;

                // From spinner "1" and to spinner "2" both start at index 0. Each appendControl
                // call adds alphabetizing to an id that was already added on the line before.
                addControl(KEY_TYPE_SPINNER, "1", R.string.CONVERT_from, getCommonTypes(unitTypes), 0, false, new String[0]);
                appendControl(KEY_TYPE_SPINNER, "1", KEY_SPINNER_ALPHEBETIZE, true);
                addControl(KEY_TYPE_SPINNER, "2", R.string.CONVERT_to, getCommonTypes(unitTypes), 0, false, new String[0]);
                appendControl(KEY_TYPE_SPINNER, "2", KEY_SPINNER_ALPHEBETIZE, true);
            }
        }

        /**
         * Same layout as the common container, except that both spinners are filled from
         * getAllTypes instead of getCommonTypes.
         */
        static class MASS_Rare_Container extends base_Calculator {
            private MASS_Rare_Container() {
                super();
                calcKey = MASS_RARE_CONTAINER;

                // As in the common container, each spinner is added first and then has
                // alphabetizing appended under the same id.
                addControl(KEY_TYPE_SPINNER, "1", R.string.CONVERT_from, getAllTypes(unitTypes), 0, false, new String[0]);
                appendControl(KEY_TYPE_SPINNER, "1", KEY_SPINNER_ALPHEBETIZE, true);
                addControl(KEY_TYPE_SPINNER, "2", R.string.CONVERT_to, getAllTypes(unitTypes), 0, false, new String[0]);
                appendControl(KEY_TYPE_SPINNER, "2", KEY_SPINNER_ALPHEBETIZE, true);
            }
        }
    }
}
