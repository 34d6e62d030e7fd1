/*
 * Joins two Animator2 arrays plus one extra element into a new array, keeping their order; the
 * input arrays are not modified.
 */
package app.listview;

import app.animation.Animator2;

public class ArrayUtils {

    public static Animator2[] concatWith(Animator2[] one, Animator2[] two, Animator2 element) {
        int totalSize = one.length + two.length + 1;
        Animator2[] animators = new Animator2[totalSize];

        int i = 0;
        for (Animator2 animator : one) {
            animators[i] = animator;
            i++;
        }
        for (Animator2 animator : two) {
            animators[i] = animator;
            i++;
        }
        // Goes in the last slot. For example, lengths 2 and 3 give a size of 6, with element at
        // index 5.
        animators[totalSize - 1] = element;
        return animators;
    }
}
