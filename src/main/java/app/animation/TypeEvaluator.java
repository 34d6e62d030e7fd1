package app.animation;

/**
 * Computes the value at a fraction of the way from startValue to endValue.
 */
public interface TypeEvaluator<T> {

    T evaluate(float fraction, T startValue, T endValue);
}
