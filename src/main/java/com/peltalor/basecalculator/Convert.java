/*
 * Static unit conversions, mostly inverse pairs in which one direction multiplies by a fixed
 * factor and the other divides by it, so a round trip returns the input up to floating-point
 * rounding. Temperature adds an offset, the ton conversions have no reverse, and the
 * gravity-to-Plato pair uses two separate curves.
 */
package com.peltalor.basecalculator;

public class Convert {

	public static double CToF(double d) {
		// Scales by 9/5, then adds 32: 100 becomes 212, and FToC takes 212 back to 100.
		return (d * 9 / (double) 5) + 32;
	}

	public static double FToC(double d) {
		return ((d - 32) / 1.8);
	}

	public static double SqmToHectare(double d) {
		return d / (double) 10000;
	}

	public static double HectareToSqm(double d) {
		return d * (double) 10000;
	}

	public static double AcreToHectare(double d) {
		return d / 2.47105;
	}

	public static double HectareToAcre(double d) {
		return d * 2.47105;
	}

	public static double AcreToSqyd(double d) {
		return d * (double) 4840;
	}

	public static double SqydToAcre(double d) {
		return d / (double) 4840;
	}

	public static double GallonToLiter(double d) {
		// The factor is gallons per liter, so one gallon gives about 3.785 liters.
		return d / .26417;
	}

	public static double LiterToGallon(double d) {
		return d * .26417;
	}

	public static double ImpGallonToLiter(double d) {
		return d / .219969;
	}

	public static double LiterToImpGallon(double d) {
		return d * .219969;
	}

	public static double LiterSecTGalMin(double d) {
		// One liter per second is 15.85 gallons per minute.
		return d * 15.85;
	}

	public static double GalMinToLiterSec(double d) {
		return d / 15.85;
	}

	public static double PoundToKg(double d) {
		return d / 2.20462;
	}

	public static double KgToPound(double d) {
		return d * 2.20462;
	}

	public static double PoundToTonShort(double d) {
		// The factors are tons per pound: 2000 pounds give 1 short ton, and 2240 pounds give 1
		// long ton.
		return d * .0005;
	}

	public static double PoundToTonLong(double d) {
		return d * .000446429;
	}

	public static double PoundToTonMetric(double d) {
		return d * .000453592;
	}

	public static double SGToBrix(double d) {
		// Linear fit: a gravity of 1.040 gives (1.040 - 1.000019) / 0.00387863, about 10.31 Brix.
		return (d - 1.000019) / .00387863426128;
	}

	public static double BrixToSG(double d) {
		return 1.000019 + (d * .00387863426128);
	}

	public static double SGToPlato(double d) {
		// Cubic in gravity: a gravity of 1.040 gives about 9.99.
		return (135.997 * (Math.pow(d, 3))) - (630.272 * (Math.pow(d, 2))) + (1111.14 * d) - 616.868;
	}

	public static double PlatoToSG(double d) {
		// A closed-form curve, not the inverse of the cubic above: 10 gives 1 + 10 / (258.6 -
		// 8.80), about 1.0400.
		return 1 + (d / (258.6 - (227.1 * d / 258.2)));
	}

	public static double BrixToPlato(double d) {
		// Linear scaling, independent of the gravity formulas.
		return 1.04 * d;
	}

	public static double PlatoToBrix(double d) {
		return d / 1.04;
	}

	public static double HeadFootToPSI(double d) {
		// Divides by feet of head per psi: 100 feet give about 43.35 psi.
		return d / 2.30666;
	}

	public static double PSIToHeadFoot(double d) {
		return d * 2.30666;
	}

	public static double KPaToPSI(double d) {
		return d / 6.89476;
	}

	public static double PSIToKPa(double d) {
		return d * 6.89476;
	}

	public static double MileToYard(double d) {
		return d * 1760;
	}

	public static double YardToMile(double d) {
		return d / (double) 1760;
	}

	public static double YardToFoot(double d) {
		return d * 3;
	}

	public static double FootToYard(double d) {
		return d / (double) 3;
	}

	public static double FootToMeter(double d) {
		return d / 3.28084;
	}

	public static double MeterToFoot(double d) {
		return d * 3.28084;
	}

	public static double FootToInch(double d) {
		return d * 12;
	}

	public static double InchToFoot(double d) {
		return d / (double) 12;
	}

	public static double InchToMm(double d) {
		return d * 25.4;
	}

	public static double MmToInch(double d) {
		return d / 25.4;
	}

	public static double YardToMeter(double d) {
		return d / 1.09361;
	}

	public static double MeterToYard(double d) {
		return d * 1.09361;
	}

	public static double GramToOunce(double d) {
		// With 0.035 ounces per gram, 100 grams give 3.5 ounces, and OunceToGram turns 1 ounce
		// into about 28.57 grams.
		return d * .035;
	}

	public static double OunceToGram(double d) {
		return d / .035;
	}

}
