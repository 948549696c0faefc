/*
 * A builder that runs one task on a fresh thread and returns the outcome through a main-looper
 * Handler. The task, onSuccess and onError calls only store lambdas, and execute starts the work.
 * The fragment.isAdded check happens when the posted block runs, so a fragment removed in the
 * meantime gets neither callback.
 */
package app.async

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import kotlin.concurrent.thread

/**
 * Runs a task off the main thread and hands its result, or the exception it threw, to the main
 * thread, as long as the fragment is still added by then.
 */
class Async private constructor(private val fragment: Fragment) {

    /**
     * By default the task yields null and the callbacks do nothing, so any step left unset is
     * skipped quietly.
     */
    private var task: () -> Any? = { null }
    private var success: (Any?) -> Unit = {}
    private var error: (Exception) -> Unit = {}

    fun task(task: () -> Any?) = apply { this.task = task }

    fun onSuccess(success: (Any?) -> Unit) = apply { this.success = success }

    fun onError(error: (Exception) -> Unit) = apply { this.error = error }

    fun execute() {
        thread {
            var result: Any? = null
            var failure: Exception? = null
            try {
                result = task()
            } catch (e: Exception) {
                failure = e
            }
            Handler(Looper.getMainLooper()).post {
                // Copied into a val because a captured var cannot be smart-cast to non-null.
                val e = failure
                if (fragment.isAdded) {
                    if (e != null) error(e) else success(result)
                }
            }
        }
    }

    companion object {
        fun with(fragment: Fragment) = Async(fragment)
    }
}
