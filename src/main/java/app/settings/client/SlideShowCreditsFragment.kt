/*
 * Fragment for editing a slideshow's intro and credits text through CreditsPresenter.
 * onViewCreated sets this fragment as the editor and focus listener on both fields, passes the
 * hosting SlideShowActivity's options to the presenter, and asks it to show credits, which return
 * through showCredits. Gaining focus raises the presenter flag; saveCredits lowers it and hands
 * the entered texts to the presenter.
 */
package app.settings.client

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import androidx.fragment.app.Fragment
import app.slideshow2.SlideshowCredits
import com.minonia.android.common.injection.Injector
import com.minonia.android.slideshows.ui.slideshow.SlideShowActivity
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import credits.presenter.CreditsPresenter
import javax.inject.Inject

class SlideShowCreditsFragment : Fragment(), CreditsView, OnEditorActionListener, OnFocusChangeListener {

	@Inject
	lateinit var log: Logger

	/**
	 * The presenter is created with the fragment, before any view exists, which is why showCredits
	 * reaches the fields through safe calls on view.
	 */
	private val presenter: CreditsPresenter = CreditsPresenter(this)

	override fun showCredits(credits: SlideshowCredits?) {
		if (credits != null) {
			val intro = credits.slideshowIntro
			// A stored intro of "null" is shown as an empty field
			view?.findViewById<EditText>(R.id.introEditText)?.setText(if ("null".contentEquals(intro)) "" else intro)
			// The credits text is shown as stored, without the "null" mapping the intro gets.
			view?.findViewById<EditText>(R.id.creditsEditText)?.setText(credits.slideshowCredit)
		}
	}

	fun saveCredits() {
		// The keyboard is hidden only when some view in the activity has focus, using that view's
		// window token.
		activity?.currentFocus?.apply {
			with(this@SlideShowCreditsFragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager) { hideSoftInputFromWindow(windowToken, 0) }
		}

		view?.findViewById<EditText>(R.id.introEditText)?.clearFocus()
		view?.findViewById<EditText>(R.id.creditsEditText)?.clearFocus()

		// The flag is lowered before the texts are read; gaining focus in onFocusChange raises it
		// again.
		presenter.applyFlag(false)

		// An empty intro is saved as the literal "null"
		var intro = view?.findViewById<EditText>(R.id.introEditText)?.getText()?.toString() ?: "null"
		if (intro.isEmpty()) {
			intro = "null"
		}
		// Credits fall back to "null" only when the view or field is missing, so an empty field is
		// saved as an empty string, while an empty intro becomes "null".
		var credits = view?.findViewById<EditText>(R.id.creditsEditText)?.getText()?.toString() ?: "null"

		presenter.addCredit(SlideshowCredits(intro, credits))
	}

	@SuppressLint("MissingSuperCall")
	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Injection here fills log before onViewCreated and onFocusChange read it; the lateinit
		// field would throw if used earlier.
		Injector.inject(this, activity)
	}

	override fun onCreateView(
			inflater: LayoutInflater, container: ViewGroup?,
			savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.slideshows_credits_fragment, container, false)
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	/**
	 * Only the Done action saves and consumes the event; any other action returns false, so
	 * default handling continues.
	 */
	override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
		return when (actionId) {
			EditorInfo.IME_ACTION_DONE -> {
				saveCredits()
				true
			}

			else -> {
				false
			}
		}
	}

	companion object {
		private val TAG = SlideShowCreditsFragment::class.java.simpleName
	}

	/**
	 * Both fields share the focused hint but each has its own unfocused hint; losing focus does
	 * not lower the presenter flag, and other views are ignored.
	 */
	override fun onFocusChange(v: View?, hasFocus: Boolean) {
		log.d(TAG, "onFocusChange called with hasFocus $hasFocus")
		val hint: Int
		when (v?.id) {
			R.id.introEditText -> {
				if (hasFocus) {
					presenter.applyFlag(true)
					hint = R.string.slideshows_update_credits_hint_focused
				} else {
					hint = R.string.slideshows_change_intro_hint_non_focused
				}

				view?.findViewById<EditText>(R.id.introEditText)?.setHint(hint)
			}
			R.id.creditsEditText -> {
				if (hasFocus) {
					presenter.applyFlag(true)
					hint = R.string.slideshows_update_credits_hint_focused
				} else {
					hint = R.string.slideshows_change_credits_hint_non_focused
				}

				view?.findViewById<EditText>(R.id.creditsEditText)?.setHint(hint)
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		log.d(TAG, "onViewCreated")

		requireView().findViewById<EditText>(R.id.introEditText)?.setOnEditorActionListener(this)
		requireView().findViewById<EditText>(R.id.creditsEditText)?.setOnEditorActionListener(this)
		requireView().findViewById<EditText>(R.id.introEditText)?.onFocusChangeListener = this
		requireView().findViewById<EditText>(R.id.creditsEditText)?.onFocusChangeListener = this

		// The host must be a SlideShowActivity or the cast throws; the options must reach the
		// presenter before showCredits is called.
		val model = (activity as SlideShowActivity).presentable.model.getOptions()
		presenter.setCreditsModel(model)
		presenter.showCredits()
	}

	fun stopPresenter() {
		presenter.refreshCredits()
	}
}
