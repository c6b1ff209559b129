/*
 * Smooths a stream of float samples over a window of the latest values held in buffer, newest
 * first. count tracks how many slots are filled, and value keeps the last result.
 */
package app.sensor;

import java.util.Arrays;

public final class MovingAverageFilter {

    public float value = 0.0f;

    public int count = 0;

    public final float[] buffer;

    public MovingAverageFilter() {
        float[] samples = new float[4];
        this.buffer = samples;
        Arrays.fill(samples, 0.0f);
        this.value = 0.0f;
        this.count = 0;
    }

    // Shifts the sample into the window and returns the mean; from five samples on,
    // the largest and the smallest value are left out.
    public final float filter(float sample) {
        float input = sample;
        float[] samples = this.buffer;
        // A window shorter than two passes each sample straight through.
        if (samples.length < 2) {
            this.value = input;
            this.count = 1;
            return input;
        }
        int length = samples.length;
        // count grows by one per call up to the window length, so early calls average only the
        // filled slots.
        this.count = Math.min(this.count + 1, length);
        int i = this.count;
        float max = input;
        float min = max;
        float sum = 0.0f;
        // Walks from the newest filled slot down to 0. It shifts each value one place toward the
        // end, puts the sample at 0, and sums while tracking max and min. Example: with 2 and 1
        // stored and sample 3, the window becomes 3, 2, 1 and the mean is 2.
        while (true) {
            i--;
            if (i < 0) {
                break;
            }
            if (i == 0) {
                samples[i] = input;
            } else {
                int prev = i - 1;
                samples[i] = samples[prev];
            }
            float current = this.buffer[i];
            sum += current;
            if (current > max) {
                max = current;
            }
            if (current < min) {
                min = current;
            }
        }
        int n = this.count;
        if (n < 5) {
            this.value = sum / n;
        } else {
            this.value = (sum - max - min) / (n - 2);
        }
        return this.value;
    }
}
