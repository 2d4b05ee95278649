/*
 * Converts a force amount between units by scaling through newtons, using one flat unit list and
 * no containers. The constructor adds a from-spinner "1" and a to-spinner "2", both listing every
 * unit in alphabetical order, plus a number field "3". returnCalculation passes the table to the
 * shared standardReturnCalculation, which finds both factors by unit name, multiplies the amount
 * by the source factor and divides by the target factor.
 */
package com.peltalor.conversioncalculators;

import android.content.Context;
import android.os.Bundle;

import com.peltalor.basecalculator.BaseCalculators;

import java.util.LinkedList;

@SuppressWarnings("unused")
class ForceConverter extends BaseCalculators {

    static class FORCE_Calculator extends GenericConverter {

        static final String KEY_FREQUENCY_TITLE = "_FREQUENCY";

        /**
         * Each factor is how many newtons one unit equals. Every entry is flagged common, but only
         * getAllTypes is used here, so the flag has no effect. Example: 1 kilogram-force to
         * pound-force gives 9.80665 / 4.4482216 ≈ 2.2046226, printed as 2.20462.
         */
        private static final LinkedList<unitType> unitTypes = new LinkedList<unitType>() {{
            add(new unitType(R.string.FORCE_attonewton, 1.0E-18D, true));
            add(new unitType(R.string.FORCE_centinewton, 0.01D, true));
            add(new unitType(R.string.FORCE_decigram_force, 0.0009806650000000001D, true));
            add(new unitType(R.string.FORCE_decinewton, 0.1D, true));
            add(new unitType(R.string.FORCE_dekagram_force, 0.0980665D, true));
            add(new unitType(R.string.FORCE_dekanewton, 10D, true));
            add(new unitType(R.string.FORCE_dyne, 0.00001D, true));
            add(new unitType(R.string.FORCE_exanewton, 1.0E18D, true));
            add(new unitType(R.string.FORCE_femtonewton, 1.0E-15D, true));
            add(new unitType(R.string.FORCE_giganewton, 1.0E9D, true));
            add(new unitType(R.string.FORCE_gram_force, 0.00980665D, true));
            add(new unitType(R.string.FORCE_hectonewton, 100D, true));
            // Shares the factor 1 with newton, so converting between the two leaves the amount
            // unchanged.
            add(new unitType(R.string.FORCE_joule_meter, 1D, true));
            add(new unitType(R.string.FORCE_kilogram_force, 9.80665D, true));
            add(new unitType(R.string.FORCE_kilonewton, 1000D, true));
            add(new unitType(R.string.FORCE_meganewton, 1000000D, true));
            add(new unitType(R.string.FORCE_megapond, 9806.65D, true));
            add(new unitType(R.string.FORCE_micronewton, 1.0E-6D, true));
            add(new unitType(R.string.FORCE_millinewton, 0.001D, true));
            add(new unitType(R.string.FORCE_nanonewton, 1.0E-9D, true));
            add(new unitType(R.string.FORCE_newton, 1D, true));
            add(new unitType(R.string.FORCE_ounce_force, 0.27801385D, true));
            add(new unitType(R.string.FORCE_petanewton, 1.0E15D, true));
            add(new unitType(R.string.FORCE_piconewton, 1.0E-12D, true));
            add(new unitType(R.string.FORCE_pond, 0.00980665D, true));
            add(new unitType(R.string.FORCE_pound_force, 4.4482216D, true));
            add(new unitType(R.string.FORCE_poundal, 0.13825495D, true));
            add(new unitType(R.string.FORCE_teranewton, 1.0E12D, true));
            add(new unitType(R.string.FORCE_ton_force_long, 9964.016384D, true));
            add(new unitType(R.string.FORCE_ton_force_metric, 9806.65D, true));
            add(new unitType(R.string.FORCE_ton_force_short, 8896.4432D, true));
            add(new unitType(R.string.FORCE_yoctonewton, 1.0E-24D, true));
            add(new unitType(R.string.FORCE_yottanewton, 1.0E24D, true));
            add(new unitType(R.string.FORCE_zeptonewton, 1.0E-21D, true));
            add(new unitType(R.string.FORCE_zettanewton, 1.0E21D, true));
        }};

        @Override
        public String returnCalculation(Bundle savedState, Context context) {
            // The single-calculator call uses an empty mapRef, so the saved-state keys carry no
            // suffix.
            return returnCalculation(savedState, context, "");
        }

        @Override
        public String returnCalculation(Bundle savedState, Context context, String mapRef) {
            // The empty key, not the field "_FORCE", forms the saved-state keys, so the
            // spinners are read as "1_KEY_SPINNER_STRING" + mapRef.
            return standardReturnCalculation(savedState, context, mapRef, "", unitTypes);
        }

        FORCE_Calculator() {
            tags.add(ConversionCalculators.TAG_DYNAMICS);
            calcKey = "_FORCE";
            spinnerKey = R.string.FORCE_spinner;
            calculatorTitle = R.string.FORCE_title;
            calcBlankAnswer = R.string.CONVERT_blank_answer;
            // Spinners "1" and "2" get the same full name list; the append step marks each for
            // alphabetical order, so the displayed order need not follow the table order.
            addControl(KEY_TYPE_SPINNER, "1", R.string.CONVERT_from, getAllTypes(unitTypes), 0, false, new String[]{});
            appendControl(KEY_TYPE_SPINNER, "1", KEY_SPINNER_ALPHEBETIZE, true);
            addControl(KEY_TYPE_SPINNER, "2", R.string.CONVERT_to, getAllTypes(unitTypes), 0, false, new String[]{});
            appendControl(KEY_TYPE_SPINNER, "2", KEY_SPINNER_ALPHEBETIZE, true);
            // Read back as a double under "3" + mapRef, so a missing value gives 0 and an answer
            // of 0.
            addControl(KEY_TYPE_EDITTEXT, "3", KEY_EDITTEXT_INPUT_FLOAT, R.string.CONVERT_number, "UNIT_NONE");
        }
    }
}
