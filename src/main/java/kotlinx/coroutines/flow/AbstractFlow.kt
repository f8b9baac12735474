package kotlinx.coroutines.flow

import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

abstract class AbstractFlow<out T> {

    suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeCollector<T>(collector, coroutineContext)
        try {
            collectSafely(safeCollector)
        } finally {
            // Runs even when collectSafely throws, so the collector is released on failure too.
            safeCollector.release()
        }
    }

    abstract suspend fun collectSafely(collector: FlowCollector<T>)
}
