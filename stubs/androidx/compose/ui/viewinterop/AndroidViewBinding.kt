/*
 * Stand-in for androidx.compose.ui:ui-viewbinding (not served by the registry here): AndroidViewBinding, with the
 * library's name and parameters, built on AndroidView from compose-ui.
 */
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding

/**
 * Inflates a view binding with [factory] once, shows its root, and runs [update] on it at each recomposition. As the
 * library's, it removes the fragments of its fragment containers when it leaves the composition, so that the
 * containers inflated when it comes back make theirs anew (a kept fragment's view stays in the released container).
 */
@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {}
) {
    val holder = remember { arrayOfNulls<ViewBinding>(1) }
    AndroidView(
        factory = { context ->
            val binding = factory(LayoutInflater.from(context), FrameLayout(context), false)
            holder[0] = binding
            binding.root
        },
        modifier = modifier,
        onRelease = { root ->
            val views = ArrayDeque<View>(listOf(root))
            while (views.isNotEmpty()) {
                val view = views.removeFirst()
                if (view is FragmentContainerView) {
                    val fragment = view.getFragment<Fragment?>()
                    if (fragment != null && !fragment.parentFragmentManager.isStateSaved) {
                        fragment.parentFragmentManager.beginTransaction().remove(fragment).commitNow()
                    }
                } else if (view is ViewGroup) {
                    for (i in 0 until view.childCount) views.add(view.getChildAt(i))
                }
            }
        },
        update = {
            @Suppress("UNCHECKED_CAST")
            (holder[0] as T).update()
        }
    )
}
