package com.weltario.school.host

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Host part, not app code: on a device each process creates the Application once, while Robolectric creates one per
 * test in the same JVM. OkDownload refuses a second singleton, so it is cleared before BaseApplication runs again.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        sandbox.bootstrappedClass<Any>(Class.forName("com.liulishuo.okdownload.OkDownload"))
            .getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
