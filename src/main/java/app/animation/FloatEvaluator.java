/*
 * Linearly interpolates between two numbers, converting both to float first.
 */
package app.animation;

public class FloatEvaluator implements TypeEvaluator<Number> {
    @Override
    public Float evaluate(float fraction, Number startValue, Number endValue) {
        float startFloat = startValue.floatValue();
        // Example: fraction 0.25 from 2 to 6 gives 2 + 0.25 * 4 = 3.
        return startFloat + fraction * (endValue.floatValue() - startFloat);
    }
}
