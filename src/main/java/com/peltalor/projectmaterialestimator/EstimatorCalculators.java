/*
 * Builds, once per process, the list of calculators this estimator app shows, taken from the
 * construction, woodworking, masonry, landscaping and conversion packages. The list lives in a
 * static field, so every later call returns the same instance. Any change a caller makes to that
 * list persists for all later callers.
 */
package com.peltalor.projectmaterialestimator;

import com.peltalor.basecalculator.BaseCalculators;
import com.peltalor.conversioncalculators.ConversionCalculators;
import com.peltalor.generalconstructioncalculators.ConcreteBagsCalculator;
import com.peltalor.generalconstructioncalculators.DrywallCalculators;
import com.peltalor.generalconstructioncalculators.FramingCalculators;
import com.peltalor.generalconstructioncalculators.GeneralConstructionCalculators;
import com.peltalor.generalconstructioncalculators.MasonryCalculators;
import com.peltalor.generalconstructioncalculators.PaintCalculators;
import com.peltalor.generalconstructioncalculators.WallPaperCalculators;
import com.peltalor.landscapingcalculators.DeckCalculators;
import com.peltalor.landscapingcalculators.LandscapingCalculators;
import com.peltalor.woodworkingcalculators.woodworkingcalculators.WoodStepsCalculator;
import com.peltalor.woodworkingcalculators.woodworkingcalculators.WoodworkingCalculators;

import java.util.ArrayList;

public class EstimatorCalculators extends BaseCalculators {

    private static ArrayList<base_Calculator> calcList;

    /**
     * A null or empty cached list is rebuilt from scratch; a non-empty one is returned as is,
     * without copying.
     */
    public static ArrayList<base_Calculator> getCalculators() {

        if (calcList != null && calcList.size() > 0) {
            return calcList;
        }

        calcList = new ArrayList<>();

        // The order of these adds is the order of the returned list.
        calcList.add(new GeneralConstructionCalculators.AREA_Calculator());
        calcList.add(new GeneralConstructionCalculators.VOLUME_Calculator());
        calcList.add(new WoodworkingCalculators.BOARD_FEET_Calculator());
        calcList.add(new WoodStepsCalculator.WOOD_STEPS_Calculator());
        calcList.add(new MasonryCalculators.BRICK_Calculator());
        calcList.add(new ConcreteBagsCalculator.CONCRETE_BAGS_Calculator());
        calcList.add(new DeckCalculators.DECK_ESTIMATOR_Calculator());
        calcList.add(new DrywallCalculators.DRYWALL_ESTIMATOR_Calculator());
        calcList.add(new LandscapingCalculators.FILL_VOLUME_Calculator());
        calcList.add(new PaintCalculators.PAINT_ESTIMATOR_Calculator());
        calcList.add(new FramingCalculators.STUD_ESTIMATOR_Calculator());
        calcList.add(new WallPaperCalculators.WALLPAPER_ESTIMATOR_Calculator());
        // Lets the conversion package append to the same list in place, after the calculators
        // above.
        ConversionCalculators.registerOneConversionCalculator(calcList);

        return calcList;

    }
}
