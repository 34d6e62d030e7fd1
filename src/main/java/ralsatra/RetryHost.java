package ralsatra;

/**
 * Implemented by activities hosting the no-internet fragment,
 * so that the fragment can ask them to retry.
 */
public interface RetryHost {
	/** Called when the network is detected to be connected again. */
	void retry();
}
