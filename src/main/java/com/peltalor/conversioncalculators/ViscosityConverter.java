/*
 * Builds the viscosity unit converter, where the first spinner chooses between dynamic and
 * kinematic viscosity. Unlike a common/rare split, each choice has its own container and its own
 * factor table, so the two unit families are never mixed in one conversion. returnCalculation maps
 * the saved spinner position to the matching container key and table and passes both to
 * standardReturnCalculation. Each container fills its from/to spinners from its own table with
 * getAllTypes.
 */
package com.peltalor.conversioncalculators;

import android.content.Context;
import android.os.Bundle;

import com.peltalor.basecalculator.BaseCalculators;

import java.util.LinkedList;

class ViscosityConverter extends BaseCalculators {

	/**
	 * Viscosity converter whose type spinner position 0 selects dynamic units and any other
	 * position selects kinematic units.
	 */
	static class VISCOSITY_Calculator extends GenericConverter {

		/**
		 * Container keys shared by the registered containers, the container slot and
		 * returnCalculation.
		 */
		static final String VISCOSITY_DYNAMIC_CONTAINER = "_VISCOSITY_DYNAMIC_CONTAINER";
		static final String VISCOSITY_KINEMATIC_CONTAINER = "_VISCOSITY_KINEMATIC_CONTAINER";
		
		VISCOSITY_Calculator(){
			tags.add(ConversionCalculators.TAG_MATERIAL_PROPERTIES);
			calcKey = "_VISCOSITY";
			spinnerKey = R.string.VISCOSITY_spinner; 
			calculatorTitle = R.string.VISCOSITY_title;
			calcBlankAnswer = R.string.CONVERT_blank_answer;			
			registerContainer(new VISCOSITY_Dynamic_Container());
			registerContainer(new VISCOSITY_Kinematic_Container());
			// Type spinner "1", default position 0, drives container control "2". Its item array
			// comes from VISCOSITY_types instead of the shared common-types array.
			addControl(KEY_TYPE_SPINNER,"1", R.string.CONVERT_types, R.array.VISCOSITY_types,0,true,new String[]{"2"});
			// Dynamic is listed first and kinematic second, matching returnCalculation, where
			// position 0 means dynamic.
			addControl(KEY_TYPE_CONTAINER_CONTROLLED,"2", "VISCOSITY_CONTAINER", new String[]{VISCOSITY_DYNAMIC_CONTAINER,VISCOSITY_KINEMATIC_CONTAINER});
			addControl(KEY_TYPE_EDITTEXT,"3",KEY_EDITTEXT_INPUT_FLOAT,R.string.CONVERT_number,"UNIT_NONE");
			
		}

		@Override
		public String returnCalculation(Bundle b, Context c) {
			return returnCalculation(b, c, "");
		}

		/**
		 * Dynamic viscosity factors are scaled so poise is 1. Pascal second is 10 because 1 Pa·s
		 * equals 10 poise, and centipoise is .01. Every boolean here is false and both dynamic
		 * spinners use getAllTypes.
		 */
		private static final LinkedList<unitType> unitTypesDynamic = new LinkedList<unitType>(){
			{
				add(new unitType(R.string.VISCOSITY_DYNAMIC_centipoise, .01,false));
				add(new unitType(R.string.VISCOSITY_DYNAMIC_decipoise, 0.1,false));
				add(new unitType(R.string.VISCOSITY_DYNAMIC_dyne_second_cm, 1,false));
				add(new unitType(R.string.VISCOSITY_DYNAMIC_gram_force_second_cm, 980.665,false));
				add(new unitType(R.string.VISCOSITY_DYNAMIC_gram_centimeter_second, 1,false));
				add(new unitType(R.string.VISCOSITY_DYNAMIC_kilogram_force_second_m, 98.0665,false));
				add(new unitType(R.string.VISCOSITY_DYNAMIC_kilogram_meter_hour, .0027777777778,false));
				add(new unitType(R.string.VISCOSITY_DYNAMIC_kilogram_meter_second, 10,false));
				add(new unitType(R.string.VISCOSITY_DYNAMIC_millipascal_second, .01,false));
				add(new unitType(R.string.VISCOSITY_DYNAMIC_millipoise, .001,false));
				add(new unitType(R.string.VISCOSITY_DYNAMIC_newton_second_m, 10,false));
				add(new unitType(R.string.VISCOSITY_DYNAMIC_pascal_second, 10,false));
				add(new unitType(R.string.VISCOSITY_DYNAMIC_poise, 1,false));
				// Pound-force second per square foot and slug per foot second describe the same
				// quantity and carry nearly equal factors, 478.80259 and 478.8025.
				add(new unitType(R.string.VISCOSITY_DYNAMIC_pound_force_second_ft, 478.80259,false));
				add(new unitType(R.string.VISCOSITY_DYNAMIC_pound_force_second_in, 68947.5729,false));
				add(new unitType(R.string.VISCOSITY_DYNAMIC_pound_foot_hour, .0041337887,false));
				add(new unitType(R.string.VISCOSITY_DYNAMIC_pound_foot_second, 14.881639,false));
				add(new unitType(R.string.VISCOSITY_DYNAMIC_poundal_hour_ft, 53573.9004,false));
				add(new unitType(R.string.VISCOSITY_DYNAMIC_poundal_second_ft, 14.881639,false));
				add(new unitType(R.string.VISCOSITY_DYNAMIC_reyn, 68947.5729,false));
				add(new unitType(R.string.VISCOSITY_DYNAMIC_slug_foot_second, 478.8025,false));		
			}};
	

		/**
		 * Kinematic factors are scaled so the entry whose factor is 1, named m_second, is the
		 * base. Stokes and lentor are .0001 of it and centistokes .000001. Any new unit must use
		 * that same scale to convert correctly against the others.
		 */
		private static final LinkedList<unitType> unitTypesKinematic = new LinkedList<unitType>(){
			{
				add(new unitType(R.string.KINEMATIC_DYNAMIC_centistokes, .000001,false));
				add(new unitType(R.string.KINEMATIC_DYNAMIC_lentor, .0001,false));
				add(new unitType(R.string.KINEMATIC_DYNAMIC_liter_cm_day, 1.1574074074074074e-6,false));
				add(new unitType(R.string.KINEMATIC_DYNAMIC_liter_cm_hour, 2.777777777777778e-5,false));
				add(new unitType(R.string.KINEMATIC_DYNAMIC_liter_cm_minute, .0016666666666666668,false));
				add(new unitType(R.string.KINEMATIC_DYNAMIC_liter_cm_second, .1,false));
				add(new unitType(R.string.KINEMATIC_DYNAMIC_poise_cm_gram, .0001,false));
				add(new unitType(R.string.KINEMATIC_DYNAMIC_cm_day, 1.1574074074074074e-9,false));
				add(new unitType(R.string.KINEMATIC_DYNAMIC_cm_hour, 2.7777777777777777e-8,false));
				add(new unitType(R.string.KINEMATIC_DYNAMIC_cm_minute, 1.6666666666666667e-6,false));
				add(new unitType(R.string.KINEMATIC_DYNAMIC_cm_second, .0001,false));
				add(new unitType(R.string.KINEMATIC_DYNAMIC_ft_day, 1.0752667e-6,false));
				add(new unitType(R.string.KINEMATIC_DYNAMIC_ft_hour, 2.58064e-5,false));
				add(new unitType(R.string.KINEMATIC_DYNAMIC_ft_minute, .001548384,false));
				// Square-foot-based factor: 0.3048 squared gives .09290304, and the minute, hour
				// and day entries divide it by 60, 3600 and 86400.
				add(new unitType(R.string.KINEMATIC_DYNAMIC_ft_second, .09290304,false));
				add(new unitType(R.string.KINEMATIC_DYNAMIC_in_day, 7.4671296e-9,false));
				add(new unitType(R.string.KINEMATIC_DYNAMIC_in_hour, 1.7921111e-7,false));
				add(new unitType(R.string.KINEMATIC_DYNAMIC_in_minute, 1.0752667e-5,false));
				add(new unitType(R.string.KINEMATIC_DYNAMIC_in_second, .00064516,false));
				add(new unitType(R.string.KINEMATIC_DYNAMIC_m_day, 1.1574074074074073e-5,false));
				add(new unitType(R.string.KINEMATIC_DYNAMIC_m_hour, 2.777777777777778e-4,false));
				add(new unitType(R.string.KINEMATIC_DYNAMIC_m_minute, .016666666666666666666666666666666666667,false));
				add(new unitType(R.string.KINEMATIC_DYNAMIC_m_second, 1,false));
				add(new unitType(R.string.KINEMATIC_DYNAMIC_mm_day, 1.1574074074074074e-11,false));
				add(new unitType(R.string.KINEMATIC_DYNAMIC_mm_hour, 2.7777777777777777e-10,false));
				add(new unitType(R.string.KINEMATIC_DYNAMIC_mm_minute, 1.6666666666666667e-8,false));
				add(new unitType(R.string.KINEMATIC_DYNAMIC_mm_second, .000001,false));
				add(new unitType(R.string.KINEMATIC_DYNAMIC_stokes, .0001,false));
			}};
			
		@Override
		public String returnCalculation(Bundle b, Context c, String key) {
			// A missing or 0 spinner value picks the dynamic container and table. Any other value,
			// including positions beyond 1, falls through to the kinematic pair, so each branch
			// always pairs a container key with its own table.
			if(b.getInt("1"+key,0)==0) return standardReturnCalculation(b,c,key,VISCOSITY_DYNAMIC_CONTAINER,unitTypesDynamic);
			return standardReturnCalculation(b,c,key,VISCOSITY_KINEMATIC_CONTAINER,unitTypesKinematic);
		}

		/**
		 * Kinematic unit spinners, both listing every entry of unitTypesKinematic with
		 * alphabetising turned on.
		 */
		static class VISCOSITY_Kinematic_Container extends base_Calculator {
			private VISCOSITY_Kinematic_Container(){
				calcKey = VISCOSITY_KINEMATIC_CONTAINER;
				addControl(KEY_TYPE_SPINNER,"1",R.string.CONVERT_from, getAllTypes(unitTypesKinematic),0,false,new String[]{});
				appendControl(KEY_TYPE_SPINNER, "1", KEY_SPINNER_ALPHEBETIZE,true);
				addControl(KEY_TYPE_SPINNER,"2",R.string.CONVERT_to, getAllTypes(unitTypesKinematic),0,false,new String[]{});
				appendControl(KEY_TYPE_SPINNER, "2", KEY_SPINNER_ALPHEBETIZE,true);
			}
		}
		
		/**
		 * Dynamic unit spinners, both listing every entry of unitTypesDynamic. A from and a to
		 * unit always come from the same table, so a dynamic value is never converted to a
		 * kinematic unit.
		 */
		static class VISCOSITY_Dynamic_Container extends base_Calculator {
			private VISCOSITY_Dynamic_Container(){
				calcKey = VISCOSITY_DYNAMIC_CONTAINER;
				addControl(KEY_TYPE_SPINNER,"1",R.string.CONVERT_from, getAllTypes(unitTypesDynamic),0,false,new String[]{});
				appendControl(KEY_TYPE_SPINNER, "1", KEY_SPINNER_ALPHEBETIZE,true);
				addControl(KEY_TYPE_SPINNER,"2",R.string.CONVERT_to, getAllTypes(unitTypesDynamic),0,false,new String[]{});
				appendControl(KEY_TYPE_SPINNER, "2", KEY_SPINNER_ALPHEBETIZE,true);
			}
		}
	}
}
