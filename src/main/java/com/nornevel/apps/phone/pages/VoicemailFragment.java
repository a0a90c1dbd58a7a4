/*
 * Shows a paged list of voicemails in a RecyclerView, asking the REST service for 40 at a time
 * starting at the number already held and appending each page to one growing list. The first page
 * is requested when the view is created, and more are requested when the list is scrolled to the
 * bottom or a new-voicemail bus event arrives. Those later loads dispose the previous subscription
 * first, so only the newest response updates the list. The fragment joins the event bus in
 * onCreateView and leaves it in onDestroyView, where it also undoes the action bar colors set in
 * updateNavigationState.
 */
package com.nornevel.apps.phone.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornevel.R;
import com.nornevel.apps.phone.adapters.VoicemailRecyclerAdapter;
import com.nornevel.apps.phone.adapters.items.VoicemailItem;
import com.nornevel.apps.phone.api.VoicemailService;
import com.nornevel.common.data.Voicemail;
import com.nornevel.common.pages.SubFragmentBase;
import com.nornevel.common.view.TextView;
import com.nornevel.eventbus.BusProvider;
import com.nornevel.eventbus.events.NewVoicemailEvent;
import com.nornevel.main.NotificationManager;
import com.nornevel.prefs.Prefs;
import com.nornevel.utils.restful.APIResponse;
import com.nornevel.utils.restful.WeaveService;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class VoicemailFragment extends SubFragmentBase {
	/**
	 * Holds every page loaded so far, and its size is the offset for the next request: after two
	 * full pages it holds 80, so the next call asks for offset "80".
	 */
	ArrayList<Voicemail> voicemails = new ArrayList<>();
	VoicemailRecyclerAdapter adapter;
	LinearLayoutManager layoutManager;
	private RecyclerView listView;
	private View pbLoading;
	private TextView tvError;
	private Disposable disposable;
	/**
	 * Set when a page comes back empty, or the response or its data is null, and after that
	 * scrolling to the bottom stops requesting pages. Nothing here clears it.
	 */
	private boolean noMoreToLoad;

	/**
	 * Takes the deleted voicemail out of the adapter only, not out of voicemails.
	 */
	VoicemailItem.VoicemailItemObserver itemObserver = new VoicemailItem.VoicemailItemObserver() {
		@Override
		public void onDelete(VoicemailItem item, Voicemail voicemail) {
			adapter.removeItem(voicemail);
		}
	};

	/**
	 * Marks the event canceled only while the fragment is resumed. It then drops any load in
	 * flight and requests the page after those already held, rather than reloading from offset
	 * zero.
	 */
	public void onEvent(NewVoicemailEvent event) {
		if (isResumed()){
			event.isCanceled = true;
		}
		adapter.notifyDataSetChanged();
		if (disposable != null)
			disposable.dispose();
		loadMessages();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_phone_voicemail, container, false);
		listView = view.findViewById(R.id.lv_voicemail);
		layoutManager = new LinearLayoutManager(getActivity());
		pbLoading = view.findViewById(R.id.pbLoading);
		tvError = view.findViewById(R.id.tvError);

		adapter = new VoicemailRecyclerAdapter(itemObserver);
		listView.setLayoutManager(layoutManager);
		listView.setAdapter(adapter);

		setListeners();
		loadMessages();

		BusProvider.getInstance().register(this, 1);
		return view;
	}

	private void setListeners() {
		listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Runs on every scroll state change, so a fling that settles at the bottom can
				// trigger it. The old subscription is disposed before the new one replaces the
				// field.
				if (!recyclerView.canScrollVertically(1) && !noMoreToLoad){ // Means is bottom
					if (disposable != null)
						disposable.dispose();
					loadMessages();
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		getWeaveActivity().showActionbar();
	}

	@Override
	public void onAnimationFinished() {
		super.onAnimationFinished();
		NotificationManager.getInstance().cancelVoicemail();
	}

	/**
	 * Shows the spinner, then requests limit 40, offset voicemails.size(), and a sort key chosen
	 * by the last-name preference. doAfterTerminate hides the spinner after either success or
	 * error. On success the whole accumulated list is handed back to the adapter, not just the new
	 * page.
	 */
	private void loadMessages() {
		pbLoading.setVisibility(View.VISIBLE);
		disposable = WeaveService.createRxService(VoicemailService.class).getVoicemails(
				String.valueOf(40), String.valueOf(voicemails.size()), Prefs.personSortLastName()?"last_name":"first_name", null)
				.doAfterTerminate(() -> pbLoading.setVisibility(View.GONE))
				.subscribe((Consumer<APIResponse<ArrayList<Voicemail>>>) response -> {
					if (response != null && response.data != null){
						voicemails.addAll(response.data);
						adapter.setVoicemailItems(voicemails);
						// A non-empty page shorter than 40 does not set the flag, so paging stops
						// only after one further request returns an empty page.
						if (response.data.isEmpty())
							noMoreToLoad = true;
					}else{
						noMoreToLoad = true;
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						// An error only shows a toast and leaves noMoreToLoad unchanged, so the
						// next scroll to the bottom retries at the same offset.
						Toast.makeText(getContext(), "Failed to load voicemails", Toast.LENGTH_SHORT).show();
					}
				});
	}

	@Override
	public void updateNavigationState() {
		getWeaveActivity().setTitle("Voicemail");
		getWeaveActivity().setTitleColor(getWeaveActivity().getResources().getColor(R.color.weaveGray600));
		getWeaveActivity().setMenuColor(getWeaveActivity().getResources().getColor(R.color.weaveGray200));
		getWeaveActivity().setHomeButtonColor(getWeaveActivity().getResources().getColor(R.color.weaveBlue));
	}

	@Override
	public void onDestroyView() {
		// Disposing here stops a pending response from reaching the adapter after the view is
		// gone.
		listView = null;
		if (disposable != null)
			disposable.dispose();
		super.onDestroyView();
		BusProvider.unRegister(this);
		getWeaveActivity().setTitleColor(getWeaveActivity().getResources().getColor(R.color.white));
		getWeaveActivity().setMenuColor(getWeaveActivity().getResources().getColor(R.color.weaveBlue));
		getWeaveActivity().setHomeButtonColor(getWeaveActivity().getResources().getColor(R.color.white));
	}
}
