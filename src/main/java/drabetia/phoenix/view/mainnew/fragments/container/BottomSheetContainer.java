/*
 * Hosts the main screen: a four-page ViewPager of courses, user progress, voting and settings,
 * switched through the bottom navigation bar, whose listener also sets the app bar's title, colour
 * and visibility. A presenter created in onViewCreated supplies a paid flag from billing.
 * checkPurchases observes that flag to show or hide the pro button and to record the purchase
 * state in VotingHelper. A voice count from UserRepository drives a badge on the third navigation
 * item. Public open methods let callers jump straight to a tab.
 */
package drabetia.phoenix.view.mainnew.fragments.container;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.reactivex.disposables.Disposable;

import ru.sollenix.drabetia.IBaseFragment;
import ru.sollenix.drabetia.domain.userdata.VbVocalRange;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.phoenix.databinding.FragmentBottomSheetContainerBinding;
import ru.sollenix.drabetia.view.AnalyticEvents;
import ru.sollenix.drabetia.view.voting.VotingFragment;
import ru.sollenix.drabetia.view.voting.utils.VotingHelper;
import ru.sollenix.drabetia.view.voting.viewModels.UserRepository;

import drabetia.phoenix.view.main.SubscriptionActivity;
import drabetia.phoenix.view.mainnew.adapters.ViewPagerAdapter;
import drabetia.phoenix.view.mainnew.fragments.courses.CoursesFragment;
import drabetia.phoenix.view.mainnew.fragments.settings.SettingsFragment;
import drabetia.phoenix.view.mainnew.fragments.user.UserFragment;

public class BottomSheetContainer extends Fragment implements BottomSheetContainerInterface, IBaseFragment {


	/**
	 * Valid from onCreateView until the view is destroyed; every UI method here reads its views
	 * through it.
	 */
	private FragmentBottomSheetContainerBinding binding;
	private ViewPagerAdapter pagerAdapter;
	/**
	 * Created in onViewCreated, so it is null before the view exists; onDestroy guards for that
	 * case.
	 */
	private BottomSheetContainerPresenter presenter;

	/**
	 * Kept so openSongOnVoting and openAdditionalDeepLink can reach page fragments directly; they
	 * exist only after initViewPager has run.
	 */
	private VotingFragment votingFragment;
	private CoursesFragment coursesFragment;
	private UserFragment userFragment;
	private SettingsFragment settingsFragment;

	private ConstraintLayout appBar;

	/**
	 * Inflated lazily by setBadge on the first voice count, and reset to null in onDestroyView so
	 * the next view inflates a new one.
	 */
	View badge;
	private Disposable disposable;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_sheet_container, container, false);
		appBar = (binding.getRoot().findViewById(R.id.app_bar));
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		presenter = new BottomSheetContainerPresenter(this);

		// Order matters: the pager and listeners must exist before setupDefaultFragment selects a
		// tab, because selecting an item runs the navigation listener, which moves the pager and
		// styles the app bar.
		initViewPager();
		setupNavigationView();
		setupListeners();
		presenter.viewCreated();


		BottomSheetContainer container = this;

		// Observed with the view lifecycle owner, so badge updates stop once the view is
		// destroyed.
		UserRepository.getInstance().getLiveVoices().observe(getViewLifecycleOwner(), container::setBadge);
		//set first fragment
		setupDefaultFragment();
	}


	@Override
	public void onResume() {
		super.onResume();
		// Re-checks purchases on every resume; checkPurchases drops its previous observer first,
		// so repeated resumes do not stack observers.
		initBtnPro();
	}

	private void initBtnPro() {
		checkPurchases();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (disposable != null) {
			disposable.dispose();
		}
		badge = null;
	}

	/**
	 * Works on the item view at index 2 of the navigation menu view. Null counts as zero: voices 3
	 * shows the badge, while voices 0 or null hides it.
	 */
	private void setBadge(Integer voices) {
		BottomNavigationView bottomNavigationView = binding.bottomNavigationView;
		BottomNavigationMenuView bottomNavigationMenuView = ((BottomNavigationMenuView) bottomNavigationView.getChildAt(0));
		BottomNavigationItemView itemView = ((BottomNavigationItemView) bottomNavigationMenuView.getChildAt(2));
		if (badge == null) {
			badge = LayoutInflater.from(getActivity()).inflate(R.layout.notification_badge, itemView, true);
		}
		FrameLayout framelayout = ((FrameLayout) badge.findViewById(R.id.badge));
		itemView.removeView(badge);
		framelayout.setVisibility(voices != null && voices > 0 ? View.VISIBLE : View.GONE);
	}

	private void initViewPager() {
		pagerAdapter = new ViewPagerAdapter(getChildFragmentManager());

		coursesFragment = CoursesFragment.newInstance();
		votingFragment = VotingFragment.newInstance();
		userFragment = UserFragment.newInstance();
		settingsFragment = SettingsFragment.newInstance();

		// Adapter order fixes the pager indices the navigation listener uses: courses 0, user 1,
		// voting 2, settings 3. Reordering here means changing those setCurrentItem calls too.
		pagerAdapter.addFragment(coursesFragment);
		pagerAdapter.addFragment(userFragment);
		pagerAdapter.addFragment(votingFragment);
		pagerAdapter.addFragment(settingsFragment);

		// An offscreen limit equal to the page count (4) keeps every page fragment alive while
		// another tab is shown.
		binding.viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
		binding.viewPager.setAdapter(pagerAdapter);
		binding.viewPager.setPagingEnabled(false);
	}

	private void setupListeners() {

		// Returning true for each item lets the bar mark it selected. The voting tab hides the app
		// bar; the other tabs show it with their own title and background.
		binding.bottomNavigationView.setOnNavigationItemSelectedListener(menuItem -> {
			switch (menuItem.getItemId()) {
				case R.id.menu_courses:
					AnalyticEvents.getInstance().sendClickEvent("click_on_home_button");
					appBar.setVisibility(View.VISIBLE);
					binding.viewPager.setCurrentItem(0);
					binding.appBar.appBarTitle.setText(R.string.education);
					binding.appBar.appbarBackground.setBackgroundColor(getResources().getColor(R.color.colorBackground));
					break;
				case R.id.menu_settings:
					AnalyticEvents.getInstance().sendClickEvent("click_on_settings");
					appBar.setVisibility(View.VISIBLE);
					binding.viewPager.setCurrentItem(3);
					binding.appBar.appBarTitle.setText(com.appodeal.ads.R.string.settings);
					binding.appBar.appbarBackground.setBackgroundColor(getResources().getColor(R.color.colorBackground));
					break;
				case R.id.menu_user:
					AnalyticEvents.getInstance().sendClickEvent("click_on_user");
					appBar.setVisibility(View.VISIBLE);
					binding.viewPager.setCurrentItem(1);
					binding.appBar.appBarTitle.setText(R.string.my_progress);
					binding.appBar.appbarBackground.setBackgroundColor(getResources().getColor(R.color.colorLightBlack));
					break;
				case R.id.menu_voting:
					AnalyticEvents.getInstance().sendClickEvent("click_on_voting");
					binding.viewPager.setCurrentItem(2);
					appBar.setVisibility(View.GONE);
					break;
			}
			return true;
		});


		// place records which tab the pro button was tapped on. For the voting tab, or any other
		// item, no case matches and it stays empty.
		binding.appBar.ivPro.setOnClickListener(l -> {
			String place = "";
			switch (binding.bottomNavigationView.getSelectedItemId()) {
				case R.id.menu_courses:
					AnalyticEvents.getInstance().sendClickProButton(AnalyticEvents.ProTransitionPlace.course, "");
					place = "course";
					break;
				case R.id.menu_user:
					AnalyticEvents.getInstance().sendClickProButton(AnalyticEvents.ProTransitionPlace.personal, "");
					place = "profile";
					break;
				case R.id.menu_settings:
					AnalyticEvents.getInstance().sendClickProButton(AnalyticEvents.ProTransitionPlace.settings, "");
					place = "settings";
					break;
			}

			// The switch has only a default branch, so every tap opens the subscription screen
			// with the place as the PLACE_NAME extra.
			switch (binding.bottomNavigationView.getSelectedItemId()) {
				default:
					Intent intent = new Intent(getContext(), SubscriptionActivity.class);
					intent.putExtra("PLACE_NAME", place);
					startActivity(intent);
					break;
			}

		});

		binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Each time a page becomes current, an IBaseFragment child is told through
				// isVisibility, and the courses page reloads its data.
				Fragment child = pagerAdapter.getItem(position);
				if (child instanceof IBaseFragment) {
					((IBaseFragment) child).isVisibility();
				}
				if (child instanceof CoursesFragment) {
					((CoursesFragment) child).reloadData();
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}


	public void openVoting() {
		binding.bottomNavigationView.setSelectedItemId(R.id.menu_voting);
	}

	/**
	 * votingFragment is assigned in initViewPager, so this must be called after onViewCreated.
	 */
	public void openSongOnVoting(String songRemoteId) {
		binding.bottomNavigationView.setSelectedItemId(R.id.menu_voting);
		votingFragment.setSongRemoteId(songRemoteId);
	}

	private void setupNavigationView() {
		binding.bottomNavigationView.setItemIconTintList(null);
	}

	public void setupDefaultFragment() {
		SharedPreferences pref = getActivity().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);

		// The flag defaults to true, so the very first run opens courses and stores false; every
		// later run opens the user tab.
		if (pref.getBoolean("FIRST_START_APP", true)) {
			binding.bottomNavigationView.setSelectedItemId(R.id.menu_courses);
			pref.edit().putBoolean("FIRST_START_APP", false).apply();
		} else {
			binding.bottomNavigationView.setSelectedItemId(R.id.menu_user);
		}

	}

	@Override
	public void isVisibility() {

	}

	/**
	 * Like openSongOnVoting, this needs the view created, because coursesFragment is assigned in
	 * initViewPager.
	 */
	public void openAdditionalDeepLink(String code) {
		binding.bottomNavigationView.setSelectedItemId(R.id.menu_courses);
		coursesFragment.setCode(code);
	}

	/**
	 * Applies only when the current page is the user page; on any other tab the range is dropped,
	 * not stored for later.
	 */
	public void setCurrentVocalRange(VbVocalRange vocalRange) {
		int curPos = binding.viewPager.getCurrentItem();
		if (pagerAdapter != null) {
			Fragment fragment = pagerAdapter.getItem(curPos);
			if (fragment instanceof UserFragment) {
				((UserFragment) fragment).setVocalRange(vocalRange);
			}
		}
	}

	@Override
	public void showProButton(boolean isShow) {
		// A true isShow makes the button invisible. checkPurchases passes the paid flag, so paying
		// users get no button, while others see it and VotingHelper gets a handler that opens the
		// subscription screen.
		if (isShow) {
			binding.appBar.ivPro.setVisibility(View.INVISIBLE);
		} else {
			binding.appBar.ivPro.setVisibility(View.VISIBLE);
			VotingHelper.getInstance().setiOpenSubscription(activity ->
					startActivity(new Intent(getContext(), SubscriptionActivity.class)));
		}
	}

	@Override
	public void checkPurchases() {
		// Clearing the old observer first keeps a single observer even though both
		// presenter.viewCreated and onResume call this. The fragment itself, not its view, is the
		// lifecycle owner.
		presenter.getLivePaid().removeObservers(this);
		presenter.getLivePaid().observe(this, pay -> {
			// Mirrors the paid flag into the static VotingHelper.isHasPurchase before updating the
			// button.
			VotingHelper.isHasPurchase = pay;
			showProButton(pay);
		});
	}

	@Override
	public void onDestroy() {
		// presenter exists only after onViewCreated. If the fragment is destroyed without a view,
		// the NullPointerException is caught and logged so super.onDestroy still runs.
		try {
			presenter.onDestroy();
		} catch (NullPointerException e) {
			Log.e(BottomSheetContainer.class.getSimpleName(), e.getMessage());
		}
		super.onDestroy();
	}
}
