/*
 * Reduces a map of names to numeric timing lists into one flat map of statistics. For each name it
 * adds five keys: name_mean, name_median, name_largest, name_smallest and name_count. No suffix
 * ends with another suffix, so different input names never produce the same output key.
 */
package app.sensor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.Pair;
import support.CoreUtils;

public final class TimingStatsAggregator implements SummaryAggregator {
    @Override
    public final Map sumValues(Map map) {
        CoreUtils.checkNotNullParameter(map, "rawTimes");
        ArrayList arrayList = new ArrayList();
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String str = (String) entry.getKey();
            List list = (List) entry.getValue();
            // mean of the values; an empty list gives NaN, stored as 0
            Iterator values = list.iterator();
            double sum = 0.0;
            int count = 0;
            while (values.hasNext()) {
                // Each value is read as a long before it is added in double, so fractional inputs
                // are truncated first.
                sum += (double) ((Number) values.next()).longValue();
                if (++count < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
            // For [3, 1, 2] the sum is 6 and the count is 3, so the mean is 2. The double result
            // is then truncated toward zero, so [1, 2] gives 1.
            Pair pair = new Pair(str + "_mean", Long.valueOf((long) (count == 0 ? Double.NaN : sum / count)));
            // Takes the element at index size/2 of a sorted copy, so an even-sized list uses the
            // upper middle: [4, 1, 3, 2] sorts to [1, 2, 3, 4] and index 2 gives 3. An empty list
            // throws IndexOutOfBoundsException here.
            Pair pair2 = new Pair(str + "_median", kotlin.collections.CollectionsKt.sorted(list).get(list.size() / 2));
            Iterator largestIterator = list.iterator();
            if (!largestIterator.hasNext()) {
                throw new NoSuchElementException();
            }
            // The largest and smallest values keep the list's own element type, while mean and
            // count are always Long.
            Comparable largest = (Comparable) largestIterator.next();
            while (largestIterator.hasNext()) {
                Comparable candidate = (Comparable) largestIterator.next();
                if (largest.compareTo(candidate) < 0) {
                    largest = candidate;
                }
            }
            Pair pair3 = new Pair(str + "_largest", largest);
            Iterator smallestIterator = list.iterator();
            if (!smallestIterator.hasNext()) {
                throw new NoSuchElementException();
            }
            Comparable smallest = (Comparable) smallestIterator.next();
            while (smallestIterator.hasNext()) {
                Comparable candidate = (Comparable) smallestIterator.next();
                if (smallest.compareTo(candidate) > 0) {
                    smallest = candidate;
                }
            }
            Pair pair4 = new Pair(str + "_smallest", smallest);
            // The count is the list size, not the counter used in the mean loop.
            Pair pair5 = new Pair(str + "_count", Long.valueOf((long) list.size()));
            kotlin.collections.CollectionsKt.addAll(arrayList, collect.IntHashUtil.listOf(new Pair[]{pair, pair2, pair3, pair4, pair5}));
        }
        // The pairs are collected in input order, five per name, and then turned into a single
        // map.
        return kotlin.collections.MapsKt.toMap(arrayList);
    }
}
