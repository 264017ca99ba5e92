package coroutine

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * The coroutine scope of a view: the lifecycle scope of the screen that shows it (its view tree's
 * owner, else the activity it was made with), so its work ends with the screen.
 */
object ViewScope {
    @JvmStatic
    fun of(view: View): CoroutineScope {
        val owner = ViewTreeLifecycleOwner.get(view) ?: view.context.lifecycleOwner()
        return owner?.lifecycleScope ?: MainScope()
    }

    private tailrec fun Context.lifecycleOwner(): LifecycleOwner? = when (this) {
        is LifecycleOwner -> this
        is ContextWrapper -> baseContext.lifecycleOwner()
        else -> null
    }
}
