/*
 * Hosts a search field that leaves search mode on back or on backspace in an empty field. Tapping
 * the outer area focuses the field and asks for the keyboard. A back key-up, real or synthesized
 * from delete, moves focus to the bar itself through SearchActionListener. If the field is empty
 * it also hides the keyboard. Callers attach text watchers or a Filterable adapter whose filter is
 * rerun on each text change.
 */
package com.nornevel.common.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.RelativeLayout;

import com.nornevel.R;

/**
 * Custom view that works as a Search bar. When the back button is pressed the search bar exits the search mode
 * and requests focus to be given to another view. Custom keyboard events are taken care of.
 */

public class SearchBar extends RelativeLayout {

	/**
	 * Taken from the context in init and used both to show the keyboard on tap and to hide it in
	 * reset.
	 */
	private InputMethodManager inputMethodManager;
	private SearchEditText etSearch;
	private RelativeLayout rlSearch;

	public SearchBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SearchBar(Context context) {
		super(context);
		init(context);
	}


	private void init(Context context) {
		// The bar itself must be focusable in touch mode because it is the view returned by
		// onRequestFocusTaker, so focus can leave the edit text when back is pressed.
		setFocusable(true);
		setFocusableInTouchMode(true);

		// The inflated layout must contain etSearch as a SearchEditText and rlSearch as a
		// RelativeLayout, or the casts below fail.
		LayoutInflater.from(context).inflate(R.layout.widget_search_bar, this);
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		etSearch = (SearchEditText) findViewById(R.id.etSearch);
		rlSearch = (RelativeLayout) findViewById(R.id.rlSearch);
		etSearch.setGravity(Gravity.CENTER_VERTICAL);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		rlSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				etSearch.requestFocus();
				// SHOW_IMPLICIT asks for the keyboard without forcing it, after focus has moved to
				// the field.
				inputMethodManager.showSoftInput(etSearch, InputMethodManager.SHOW_IMPLICIT);
			}
		});

		//Called when the back button is tapped.
		etSearch.setSearchActionListener(new SearchEditText.SearchActionListener() {
			// Returning the bar makes SearchEditText move focus off the field onto this focusable
			// container.
			@Override
			public View onRequestFocusTaker() {
				return SearchBar.this;
			}


			// Runs only when back arrives while the field is empty.
			@Override
			public void onRequestReset() {
				reset();
			}
		});
	}


	private void reset() {
		// Uses the window token of this view so the keyboard closes for whichever view holds focus
		// in the window.
		inputMethodManager.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
	}


	public void setText(String text) {
		etSearch.setText(text);
	}


	/**
	 * Each call adds another watcher, so two calls filter twice per change. The watcher is
	 * anonymous and not returned, so removeTextWatchers cannot take it off.
	 */
	public void setEditTextChangedListener(final Filterable adapter) {
		etSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}


			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Filters with the whole current text on every change, including deletions down to
				// an empty string.
				adapter.getFilter().filter(s.toString());
			}


			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}


	/**
	 * Adds rather than replaces, so earlier watchers stay active until passed to
	 * removeTextWatchers.
	 */
	public void setEditTextChangeListener(TextWatcher textWatcher) {
		etSearch.addTextChangedListener(textWatcher);
	}


	public void removeTextWatchers(TextWatcher adapter) {
		etSearch.removeTextChangedListener(adapter);
	}


	public static class SearchEditText extends EditText {

		SearchActionListener listener;

		public SearchEditText(Context context, AttributeSet attrs) {
			super(context, attrs);

		}


		public void setSearchActionListener(SearchActionListener listener) {
			this.listener = listener;
		}


		@Override
		public boolean onKeyPreIme(int keyCode, KeyEvent event) {
			// Only key-up is handled, so a single back press acts once even though the down event
			// also passes through. Focus always moves to the taker. The event is consumed only
			// when the field is empty; otherwise super handles it.
			if (event.getAction() == KeyEvent.ACTION_UP) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (listener != null) {
						View taker = listener.onRequestFocusTaker();
						if (taker != null) {
							taker.requestFocus();
						}

						if (getText().toString().isEmpty()) {
							listener.onRequestReset();
							return true;
						}
					}

				}
			}

			return super.onKeyPreIme(keyCode, event);
		}


		public interface SearchActionListener {
			View onRequestFocusTaker();

			void onRequestReset();
		}


		/**
		 * Wraps the keyboard connection so deletes on an empty field act like back. For example,
		 * with an empty field, backspace sends deleteSurroundingText(1, 0), which becomes a DEL
		 * down. That triggers a synthetic back key-up, which moves focus and hides the keyboard,
		 * and the DEL down is consumed.
		 */
		@Override
		public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
			return new InputConnectionWrapper(super.onCreateInputConnection(outAttrs), true) {
				@Override
				public boolean sendKeyEvent(KeyEvent event) {
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
							if (getText().toString().isEmpty()) {
								onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
								return true;
							}
						}
					}
					return super.sendKeyEvent(event);
				}


				@Override
				public boolean deleteSurroundingText(int beforeLength, int afterLength) {
					// Soft keyboards often delete one character this way instead of sending key
					// events. Converting it to a DEL down/up pair lets sendKeyEvent above see it.
					if (beforeLength == 1 && afterLength == 0) {
						return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
					}

					return super.deleteSurroundingText(beforeLength, afterLength);
				}
			};
		}


	}
}
