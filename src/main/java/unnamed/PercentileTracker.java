/*
 * Keeps a weighted window of float samples capped at a total weight of 2000 and answers the value
 * at which the running weight first reaches half the total. Adding and querying sort one list with
 * different comparators, so each sort is redone only when the other ran last. Trimmed sample
 * objects go into a pool of at most five for reuse.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public final class PercentileTracker {
    /**
     * -1 before any sort, 1 after the ValueComparator sort, 0 after the WeightComparator sort.
     */
    public int currentSortOrder;
    public int nextSampleIndex;
    public final SizeInfo[] recycledSamples;
    public int recycledSampleCount;
    public final ArrayList<SizeInfo> samples;
    public int totalWeight;

    public PercentileTracker(int maxWeight) {
        this.recycledSamples = new SizeInfo[5];
        this.samples = new ArrayList<>();
        this.currentSortOrder = -1;
    }

    public final void addSample(int weight, float value) {
        if (this.currentSortOrder != 1) {
            Collections.sort(this.samples, ValueComparator.INSTANCE);
            this.currentSortOrder = 1;
        }
        SizeInfo sizeInfo = this.recycledSampleCount > 0 ? this.recycledSamples[--this.recycledSampleCount] : new SizeInfo();
        sizeInfo.index = this.nextSampleIndex++;
        sizeInfo.weight = weight;
        sizeInfo.value = value;
        this.samples.add(sizeInfo);
        this.totalWeight += weight;
        // Trimming takes weight from the front. With weights 150 and 400 at the front and a total
        // of 2200 after an add, the 150 is dropped to reach 2050, then the 400 is cut to 350,
        // leaving exactly 2000.
        while (this.totalWeight > 2000) {
            int excess = this.totalWeight - 2000;
            SizeInfo oldest = this.samples.get(0);
            int oldestWeight = oldest.weight;
            if (oldestWeight <= excess) {
                this.totalWeight -= oldestWeight;
                this.samples.remove(0);
                if (this.recycledSampleCount < 5) {
                    this.recycledSamples[this.recycledSampleCount++] = oldest;
                }
                continue;
            }
            oldest.weight = oldestWeight - excess;
            this.totalWeight -= excess;
        }
    }

    public final float getPercentile(float percentile) {
        if (this.currentSortOrder != 0) {
            Collections.sort(this.samples, WeightComparator.INSTANCE);
            this.currentSortOrder = 0;
        }
        // With weights 1, 1 and 2 the threshold is 2, reached at the second sample, whose value is
        // returned; an empty list gives NaN.
        float halfWeight = this.totalWeight * 0.5f;
        int accumulated = 0;
        for (int i = 0; i < this.samples.size(); ++i) {
            SizeInfo sizeInfo = this.samples.get(i);
            accumulated += sizeInfo.weight;
            if (accumulated < halfWeight) continue;
            return sizeInfo.value;
        }
        if (this.samples.isEmpty()) {
            return Float.NaN;
        }
        return this.samples.get(this.samples.size() - 1).value;
    }
}
