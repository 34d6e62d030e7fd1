/*
 * Supplies an AsyncTaskExecutor. It defaults to InstrumentedAsyncTaskExecutor and registers one
 * alternative implementation by class name under the key 11.
 */
package app.executor;

import platform.PlatformSupportManager;

public final class ExecutorRegistry extends PlatformSupportManager<AsyncTaskExecutor> {

    public ExecutorRegistry() {
        super(AsyncTaskExecutor.class, new InstrumentedAsyncTaskExecutor());
        registerImplementation(11, "com.google.zxing.client.android.common.executor.HoneycombAsyncTaskExecInterface");   // HoneycombAsyncTaskExecInterface
    }
}
