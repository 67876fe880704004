/*
 * Unit tests for Result without Android. They cover how recorded weed effects become an effect
 * category and rating, how a price per hectare is kept or left as text, and how results sort.
 */
package de.lv.topUnkraut;

import static org.junit.Assert.assertEquals;

import de.lv.topUnkraut.results.Result;
import de.lv.topUnkraut.weeds.Weed;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ResultTest {

    /** A result for two chosen weeds with the given effects recorded. */
    private static Result chosenTwo(Integer... effects) {
        Result result = new Result();
        result.setCurrentWeeds(Arrays.asList(new Weed(), new Weed()));
        for (int i = 0; i < effects.length; i++) {
            result.setWeed("Unkraut " + i, effects[i]);
        }
        return result;
    }

    /** Effects are lowered by one and averaged over all chosen weeds, recorded or not. */
    @Test
    public void effectCategoryAveragesOverTheChosenWeeds() {
        StringBuilder categories = new StringBuilder();
        // The expected categories trace as follows: (1,1) gives 0+0 over two = 0; a single 3 gives
        // 2 over two = 1; (3,3) gives 2; (3,4) gives 2.5, which the assertion expects as 3.
        Result[] results = {chosenTwo(1, 1), chosenTwo(3), chosenTwo(3, 3), chosenTwo(3, 4)};
        for (Result result : results) {
            categories.append(result.getEffectValue()).append(' ').append(result.getEffectString())
                    .append("; ");
        }
        assertEquals("0 Keine Wirkung; 1 Teilwirkung; 2 Gute bis mittlere Wirkung; "
                + "3 Sehr gute bis gute Wirkung; ", categories.toString());
        assertEquals("", chosenTwo(1).getRating(0));
    }

    @Test
    public void pricePerHectareKeepsTheHighestCostAndAZeroAmountCountsAsOne() {
        Result result = chosenTwo(4);
        // As the test name says, a zero amount counts as one, so the first call costs 10 and the
        // second 10×0.5 = 5. The higher cost stays, together with its amount text.
        result.setPriceAndMengeHa(10.0, 0.0, "keine Angabe");
        result.setPriceAndMengeHa(10.0, 0.5, "0,5 l/ha");
        assertEquals("10 \u20ac", result.getPriceHa());
        assertEquals("keine Angabe", result.getMengeHa());

        Result unpriced = chosenTwo(4);
        unpriced.setPriceString("auf Anfrage");
        // A zero price does not replace the price text set before it.
        unpriced.setPriceAndMengeHa(0.0, 1.0, null);
        assertEquals("auf Anfrage", unpriced.getPrice());

        Result neverPriced = new Result();
        neverPriced.setPriceString("auf Anfrage");
        assertEquals("auf Anfrage", neverPriced.getPrice());
    }

    @Test
    public void sortingPutsHigherCategoriesFirstAndAResultWithoutEffectLast() {
        Result withoutWeeds = new Result();
        Result good = chosenTwo(3, 4);
        // The result with no chosen weeds must sort last, below the category-1 result, with the
        // category-3 result first.
        List<Result> results = Arrays.asList(withoutWeeds, chosenTwo(3), good);
        Collections.sort(results);
        assertEquals(good, results.get(0));
        assertEquals(withoutWeeds, results.get(2));
    }
}
