/*
 * Runs the main scoring screen for a competition held as a list of Sheet objects, with Match
 * pointing at the shown sheet and CurrentSheet holding its index in SheetList. Each series of the
 * active Config gets a tab with one TabScore page, and series index equals tab position
 * throughout. Button handlers read the selected tab through ReturnSeries, change one count on
 * Match, then call UpdateViews to redraw that tab's label, its counter rows and the header. Other
 * screens are opened with startActivityForResult, and onActivityResult handles their answers by
 * request code. UpdateData and HideInputControls read mViewPager and adapter, so LoadTabs must
 * have run with a non-null config before they are reached.
 */
package com.example.koen.mytest1;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.DigitsKeyListener;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends AppCompatActivity
		implements NavigationView.OnNavigationItemSelectedListener
{
	private
	String TAG = MainActivity.class.getSimpleName();
	File root;
	File curFolder;
	ListView dialog_ListView;
	TextView textFolder;
	static final int CUSTOM_DIALOG_ID = 0;
	private ArrayList<Fragment> data;
	/**
	 * Created by the first LoadTabs call and emptied and refilled on later calls, so a single
	 * adapter instance serves every configuration; UpdateData and HideInputControls fetch the
	 * shown page's fragment from it.
	 */
	private ViewPagerAdapter adapter;
	private DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle mToggle;

	/**
	 * Configuration of the shown sheet, null until one is picked or loaded; while it is null
	 * UpdateAllViews hides the pager and tabs and the pick-configuration button shows. NextSheet
	 * and PreviousSheet take it from the sheet they move to.
	 */
	public Config config;

	private ViewPager mViewPager;
	/**
	 * Set only by LoadTabs and null before it, which is why the sheet-switching, reset and result
	 * code check it before selecting a tab.
	 */
	public TabLayout tabLayout;
	/**
	 * Application context stored by onCreate; save, load and SaveErrorToFile open private files
	 * through it, so they work only after onCreate has run.
	 */
	private static Context context;
	/**
	 * Both lists are filled from the same ShooterList extra of the shooter-selection result;
	 * ShooterList is sent back to the shooter list screen by the next PickShooter.
	 */
	public ArrayList<Shooter> ShooterListTemp;
	public ArrayList<HashMap<String, String>> ShooterList;
	/**
	 * Copy of the shown sheet's shooter fields, built when the change-shooter menu item is chosen
	 * and sent to the edit card.
	 */
	public Shooter ModifyShooterRecord;
	public Shooter TempShooter;


	/**
	 * Last time text entered, through the dialog of InsertTime3 or the keypad result, handed as a
	 * string to Match.AddSerieTime.
	 */
	private String timeInput = "";

	/**
	 * General settings; MailResults reloads them before it reads the mail address, so a change
	 * made in the settings screen is used at once.
	 */
	public GeneralSetup MyGeneralSetup;
	/**
	 * All sheets of the competition in order; the sheet at index i is shown when CurrentSheet is
	 * i. onCreate, NewCompetition and RemoveSheet each leave at least one sheet in the list.
	 */
	public ArrayList<Sheet> SheetList;
	/**
	 * The sheet being shown and changed, kept equal to SheetList.get(CurrentSheet) except while
	 * the CSV writers walk the list; being static, it is shared by every instance of this
	 * activity.
	 */
	public static Sheet Match;

	/**
	 * Zero-based index of Match in SheetList; the header shows it plus one.
	 */
	private int CurrentSheet;

	String KEY_TEXTPSS = "TEXTPSS";

	/**
	 * Back does not leave the screen directly: it only opens the confirmation dialog, and only its
	 * yes choice shuts the app down.
	 */
	@Override
	public void onBackPressed()
	{

		AreYouSure( getResources().getString(R.string.closingapp),"SHUTDOWN");

	}

	/**
	 * Shows a confirmation dialog with pTitle as its message. The positive button carries the no
	 * text and does nothing but close, while the negative button carries the yes text and runs
	 * pFunction through ContinueToFunction.
	 */
	public void AreYouSure( String pTitle, final String pFunction)
	{

		new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(getResources().getString(R.string.attention))
				.setMessage(pTitle)
				.setPositiveButton(getResources().getString(R.string.no), null)
				.setNegativeButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener()
				{
					// pFunction is final so this anonymous listener can capture it and pass it on
					// after the user answers.
					public void onClick(DialogInterface dialog, int whichButton)
					{

						ContinueToFunction(pFunction);

					}
				}).show();
	}

	/**
	 * Maps the keyword chosen in AreYouSure to its action; a keyword matching neither case does
	 * nothing. REMOVESHEET passes the content root view, and RemoveSheet does not read its view
	 * argument.
	 */
	public void ContinueToFunction( String pFunction)

	{


		switch(pFunction)
		{
			case "SHUTDOWN":
				// Uses the application context stored in onCreate rather than this activity.
				ExitActivity.exitApplication(context);
				break;
			case "REMOVESHEET":
				RemoveSheet(this.findViewById(android.R.id.content));
				break;
		}

	}

	/**
	 * Installs a crash handler, then builds the toolbar, drawer toggle and navigation listener,
	 * and starts with one empty sheet and no configuration.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		//This section is to catch the applications crashes.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler()
		{
			// On any uncaught exception the sheets are saved and an error mail is offered before
			// the process exits with status 1. save catches its own failures, for example when no
			// configuration is set yet, so the mail step is still reached.
			@Override
			public void uncaughtException(Thread thread, Throwable e)
			{

				save(SheetList);
				MailError(e.getLocalizedMessage());
				System.exit(1);
				finish();

			}
		});
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Index of the single sheet added below.
		CurrentSheet = 0;


		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);


		//-------- Navigation section ----------------
		mDrawerLayout = findViewById(R.id.drawer_layout);
		// The toggle ties the drawer to the action bar home button; syncState draws its icon to
		// match the drawer's current open or closed state.
		mToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.open, R.string.close);
		mDrawerLayout.addDrawerListener(mToggle);
		mToggle.syncState();
		setNavigationViewListner();
		// Shows the home button whose clicks mToggle takes in onOptionsItemSelected to open and
		// close the drawer.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// On a fresh create config is still null here, so tabs are built later, when a
		// configuration is picked or a match is loaded.
		if (config != null)
		{
			LoadTabs();
		}

		// Stored before GeneralSetup and the first Sheet are created, since the file helpers and
		// getAppContext read it.
		context = getApplicationContext();
		MyGeneralSetup = new GeneralSetup(context);
		SheetList = new ArrayList<Sheet>();
		// The first sheet has no configuration, so UpdateHeaderView below shows the
		// pick-configuration button.
		Match = new Sheet();


		SheetList.add(Match);
		//--------- End Navigation section -------------

		NavigationView navigationView = findViewById(R.id.nav_view);
		View hView = navigationView.getHeaderView(0);
		TextView mydata = hView.findViewById(R.id.textView11);
		mydata.setText("(Version 1.82)");

		// Needs Match and SheetList set above, as it reads the title, score and sheet count from
		// them, so it must stay after them.
		UpdateHeaderView();




	}

	/**
	 * Returns the context stored by onCreate, which is null before any MainActivity has been
	 * created.
	 */
	public static Context getAppContext()
	{
		return MainActivity.context;
	}
	//---------------- Navigation Menu ---------------------
	private void setNavigationViewListner()
	{
		NavigationView navigationView = findViewById(R.id.nav_view);
		navigationView.setNavigationItemSelectedListener(this);
	}
	//------------------------------------	
	class ViewPagerAdapter extends FragmentStatePagerAdapter
	{
		/**
		 * Pages and titles are kept in two parallel lists; addFrag, removeFrag and removeAllFrags
		 * change both together, so index i in one always belongs to index i in the other.
		 */
		public final List<Fragment> mFragmentList = new ArrayList<>();
		private final List<String> mFragmentTitleList = new ArrayList<>();
		public ViewPagerAdapter(FragmentManager manager) {
			super(manager);
		}
		@Override
		public Fragment getItem(int position)
		{
			return mFragmentList.get(position);
		}
		@Override
		public int getCount() {
			return mFragmentList.size();
		}

		public void addFrag(Fragment fragment, String title) {
			mFragmentList.add(fragment);
			mFragmentTitleList.add(title);
		}

		public void removeFrag(int Which) {
			mFragmentList.remove(Which);
			mFragmentTitleList.remove(Which);
		}
		public void removeAllFrags() {
			mFragmentList.clear();
			mFragmentTitleList.clear();
		}

		/**
		 * Reporting POSITION_NONE for every page makes the pager drop and rebuild all pages
		 * whenever the data set changes, so refilled pages are not taken for the old ones.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mFragmentTitleList.get(position);
		}

	}
	//------------------------------------
	public void LoadTabs()
	{
		// Builds one TabScore page per series of config, titled with the series title; config must
		// be non-null here. A configuration with 3 series gives 3 tabs at positions 0 to 2.
		mViewPager = findViewById(R.id.container);
		tabLayout = findViewById(R.id.tabs);

		// Linking the tabs to the pager makes them follow the adapter's pages and titles;
		// scrollable mode lets many series fit in one row.
		tabLayout.setupWithViewPager(mViewPager);
		tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

		// The first call creates the adapter, later calls empty the same adapter and fill it again
		// from the current config.
		if (adapter == null)
		{
			adapter = new ViewPagerAdapter(getSupportFragmentManager());
			for (int i = 0; i < config.getNumberOfSeries(); i++)
			{
				adapter.addFrag(new TabScore(), config.getSeriesInputSelection(i).getSeriesTitle());
			}
		}
		else
		{
			adapter.removeAllFrags();
			for (int i = 0; i < config.getNumberOfSeries(); i++)
			{
				adapter.addFrag(new TabScore(), config.getSeriesInputSelection(i).getSeriesTitle());
			}
		}
		// Refresh the shown data whenever another tab is selected
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{

			// position is the newly shown page, which is also the pager's current item that
			// UpdateData takes its views from.
			@Override
			public void onPageSelected(int position)
			{
				UpdateData(position);
			}

			@Override
			public void onPageScrollStateChanged(int state)
			{

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
									   int positionOffsetPixels)
			{

			}
		});

		// The adapter is set after it is filled, so the pager, and through setupWithViewPager the
		// tabs, take the new pages at once.
		mViewPager.setAdapter(adapter);

	}
	//------------------------------------
	public void SaveErrorToFile(String ErrorMessage)
	{
		// Writes the message as one serialized String to the private file LASTERROR, replacing
		// what was there; any failure only prints a stack trace.
		try
		{


			String ErrorFileName = "LASTERROR";
			FileOutputStream fos = context.openFileOutput(ErrorFileName, Context.MODE_PRIVATE);
			ObjectOutputStream os = new ObjectOutputStream(fos);

			os.writeObject(ErrorMessage);
			os.close();
			fos.close();

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	//------------------------------------
	public int ReturnSeries()
	{
		// The selected tab's position is the series index used on Match; TabLayout returns -1 when
		// no tab is selected, as before LoadTabs has run.
		TabLayout tabLayout = findViewById(R.id.tabs);
		return tabLayout.getSelectedTabPosition();
	}
	//-----------------------------------------------
	public void UpdateHeaderView()
	{
		// Fills the title, the total score and a sheet line from Match and the list, and sets the
		// visibility of the two pick buttons.
		setTitle(Match.GetTitle());
		TextView ScoreView = findViewById(R.id.Score);
		TextView SheetsView = findViewById(R.id.SheetsCount);

		ShowPickShooterButton();
		ShowPickConfigurationButton();


		ScoreView.setText(Match.GetTotalScoreText());
		// With CurrentSheet 1 and 4 sheets this reads the Sheet string followed by (2/4), then the
		// time reservation and the lane on lines of their own.
		SheetsView.setText(getResources().getString(R.string.Sheet)
				+ "(" + (CurrentSheet + 1) + "/" + SheetList.size() + ")\n" + Match.getTimeReservationHeader() + "\n"
				+ Match.getLane());
	}

	public void UpdateViews(int Series)
	{
		// Sets the tab label to the series title with a shot counter below it, so a series of 10
		// shots with 4 recorded reads the title then (4/10), and refreshes its counters. The
		// header is redrawn even when there is no tab or no config.
		TabLayout tabLayout = findViewById(R.id.tabs);
		TabLayout.Tab tab = tabLayout.getTabAt(Series);

		if ((tab != null) && (config != null))
		{
			tab.setText(
					config.getSeriesInputSelection(Series).getSeriesTitle()
							+ "\n(" + Match.GetShots(Series)
							+ "/" + config.getSeriesInputSelection(Series).getSeriesShots() + ")"
			);
			UpdateData(Series);
		}
		// Also update the header
		UpdateHeaderView();
	}

	public void InsertTime(View view)
	{
		// Opens the keypad with the current series time; the answer returns as request code 5 and
		// is stored on the series selected when it comes back.
		Intent intent = new Intent(this, KeyPad.class);
		intent.putExtra("NUMBER", Match.GetSerieTime(ReturnSeries()));
		startActivityForResult(intent, 5);
	}
	public void InsertTime3(View view)
	{
		// Dialog alternative to the keypad: the typed time is stored on the selected series when
		// OK is pressed.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Time");
		final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		final EditText input = new EditText(this);
		// Only digits, dot and comma can be typed, so the text holds a number with either decimal
		// mark.
		input.setKeyListener(DigitsKeyListener.getInstance("0123456789.,"));


		builder.setView(input);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				timeInput = input.getText().toString();
				// Dots become commas, so 12.5 is stored as 12,5, the same form AddTime produces.
				timeInput = timeInput.replace(".", ",");

				int Series = ReturnSeries();
				Match.AddSerieTime(Series, timeInput);
				UpdateViews(Series);
				setTitle(Match.GetTitle());
				((InputMethodManager) getSystemService(MainActivity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

			}
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.cancel();
			}
		});

		// The keyboard is forced open for the input; OK toggles it again to close it, while Cancel
		// leaves it as it is.
		input.requestFocus();
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		builder.show();

	}

	public void UpdateData(int Series)
	{
		// Shows or hides each counter row of the page in view according to the series' input
		// selection and fills the shown rows with Match's counts for Series. With no config every
		// row is hidden through HideInputControls.
		int CurrentItem = mViewPager.getCurrentItem();
		Fragment MyFragment = adapter.getItem(CurrentItem);
		View MyView = MyFragment.getView();


		LinearLayout LinearLayoutTime = MyView.findViewById(R.id.LayoutTime);
		LinearLayout LinearLayoutPins = MyView.findViewById(R.id.LayoutPins);
		LinearLayout LinearLayoutX = MyView.findViewById(R.id.LayoutX);
		LinearLayout LinearLayout10 = MyView.findViewById(R.id.Layout10);
		LinearLayout LinearLayout9 = MyView.findViewById(R.id.Layout9);
		LinearLayout LinearLayout8 = MyView.findViewById(R.id.Layout8);
		LinearLayout LinearLayout7 = MyView.findViewById(R.id.Layout7);
		LinearLayout LinearLayout6 = MyView.findViewById(R.id.Layout6);
		LinearLayout LinearLayout5 = MyView.findViewById(R.id.Layout5);
		LinearLayout LinearLayout4 = MyView.findViewById(R.id.Layout4);
		LinearLayout LinearLayout3 = MyView.findViewById(R.id.Layout3);
		LinearLayout LinearLayout2 = MyView.findViewById(R.id.Layout2);
		LinearLayout LinearLayout1 = MyView.findViewById(R.id.Layout1);
		LinearLayout LinearLayout0 = MyView.findViewById(R.id.Layout0);

		LinearLayout LinearLayoutA = MyView.findViewById(R.id.LayoutA);
		LinearLayout LinearLayoutC = MyView.findViewById(R.id.LayoutC);
		LinearLayout LinearLayoutD = MyView.findViewById(R.id.LayoutD);
		LinearLayout LinearLayoutPOPPER = MyView.findViewById(R.id.LayoutPOPPER);
		LinearLayout LinearLayoutM = MyView.findViewById(R.id.LayoutM);
		LinearLayout LinearLayoutPROC = MyView.findViewById(R.id.LayoutPROC);
		LinearLayout LinearLayoutNS = MyView.findViewById(R.id.LayoutNS);

		TextView textViewTime = MyView.findViewById(R.id.textTime);
		TextView textViewPins = MyView.findViewById(R.id.textViewPins);
		TextView textViewX = MyView.findViewById(R.id.textViewX);
		TextView textViewTen = MyView.findViewById(R.id.textView10);
		TextView textViewNine = MyView.findViewById(R.id.textView9);
		TextView textViewEight = MyView.findViewById(R.id.textView8);
		TextView textViewSeven = MyView.findViewById(R.id.textView7);
		TextView textViewSix = MyView.findViewById(R.id.textView6);
		TextView textViewFive = MyView.findViewById(R.id.textView5);
		TextView textViewFour = MyView.findViewById(R.id.textView4);
		TextView textViewThree = MyView.findViewById(R.id.textView3);
		TextView textViewTwo = MyView.findViewById(R.id.textView2);
		TextView textViewOne = MyView.findViewById(R.id.textView1);
		TextView textViewZero = MyView.findViewById(R.id.textView0);

		TextView textViewAlpha = MyView.findViewById(R.id.textViewA);
		TextView textViewCharly = MyView.findViewById(R.id.textViewC);
		TextView textViewDelta = MyView.findViewById(R.id.textViewD);
		TextView textViewPOPPER = MyView.findViewById(R.id.textViewPOPPER);
		TextView textViewMike = MyView.findViewById(R.id.textViewM);
		TextView textViewPROC = MyView.findViewById(R.id.textViewPROC);
		TextView textViewNS = MyView.findViewById(R.id.textViewNS);

		if (config != null)
		{
			// This series' input selection decides which of the twenty-one rows are visible; a
			// series selecting only time and X shows those two rows and hides the other nineteen.
			final InputSelection SerieInput = config.getSeriesInputSelection(Series);
			if ((config != null) && (SerieInput.isInputSelectionTime()))
			{
				textViewTime.setText("" + Match.GetSerieTime(Series));
				LinearLayoutTime.setVisibility(View.VISIBLE);
			}
			else
				LinearLayoutTime.setVisibility(View.GONE);

			if ((config != null) && (SerieInput.isInputSelectionPins()))
			{
				// The empty-string prefix makes text of the value; TextView.setText given a bare
				// int would treat it as a string resource id.
				textViewPins.setText("" + Match.GetPins(Series));
				LinearLayoutPins.setVisibility(View.VISIBLE);
			}
			else
				LinearLayoutPins.setVisibility(View.GONE);

			if ((config != null) && (SerieInput.isInputSelectionX()))
			{
				textViewX.setText("" + Match.GetXes(Series));
				LinearLayoutX.setVisibility(View.VISIBLE);
			}
			else
				LinearLayoutX.setVisibility(View.GONE);

			if ((config != null) && (SerieInput.isInputSelection10()))
			{
				textViewTen.setText("" + Match.GetTens(Series));
				LinearLayout10.setVisibility(View.VISIBLE);
			}
			else
				LinearLayout10.setVisibility(View.GONE);

			if ((config != null) && (SerieInput.isInputSelection9()))
			{
				textViewNine.setText("" + Match.GetNines(Series));
				LinearLayout9.setVisibility(View.VISIBLE);
			}
			else
				LinearLayout9.setVisibility(View.GONE);

			if ((config != null) && (SerieInput.isInputSelection8()))
			{
				textViewEight.setText("" + Match.GetEights(Series));
				LinearLayout8.setVisibility(View.VISIBLE);
			}
			else
				LinearLayout8.setVisibility(View.GONE);

			if ((config != null) && (SerieInput.isInputSelection7()))
			{
				textViewSeven.setText("" + Match.GetSevens(Series));
				LinearLayout7.setVisibility(View.VISIBLE);
			}
			else
				LinearLayout7.setVisibility(View.GONE);

			if ((config != null) && (SerieInput.isInputSelection6()))
			{
				textViewSix.setText("" + Match.GetSixes(Series));
				LinearLayout6.setVisibility(View.VISIBLE);
			}
			else
				LinearLayout6.setVisibility(View.GONE);

			if ((config != null) && (SerieInput.isInputSelection5()))
			{
				textViewFive.setText("" + Match.GetFives(Series));
				LinearLayout5.setVisibility(View.VISIBLE);
			}
			else
				LinearLayout5.setVisibility(View.GONE);

			if ((config != null) && (SerieInput.isInputSelection4()))
			{
				textViewFour.setText("" + Match.GetFours(Series));
				LinearLayout4.setVisibility(View.VISIBLE);
			}
			else
				LinearLayout4.setVisibility(View.GONE);

			if ((config != null) && (SerieInput.isInputSelection3()))
			{
				textViewThree.setText("" + Match.GetThrees(Series));
				LinearLayout3.setVisibility(View.VISIBLE);
			}
			else
				LinearLayout3.setVisibility(View.GONE);

			if ((config != null) && (SerieInput.isInputSelection2()))
			{
				textViewTwo.setText("" + Match.GetTwos(Series));
				LinearLayout2.setVisibility(View.VISIBLE);
			}
			else
				LinearLayout2.setVisibility(View.GONE);

			if ((config != null) && (SerieInput.isInputSelection1()))
			{
				textViewOne.setText("" + Match.GetOnes(Series));
				LinearLayout1.setVisibility(View.VISIBLE);
			}
			else
				LinearLayout1.setVisibility(View.GONE);

			if ((config != null) && (SerieInput.isInputSelection0()))
			{
				LinearLayout0.setVisibility(View.VISIBLE);
				textViewZero.setText("" + Match.GetZeroes(Series));
			}
			else
				LinearLayout0.setVisibility(View.GONE);

			if ((config != null) && (SerieInput.isInputSelectionA()))
			{
				LinearLayoutA.setVisibility(View.VISIBLE);
				textViewAlpha.setText("" + Match.GetAlphas(Series));
			}
			else
				LinearLayoutA.setVisibility(View.GONE);

			if ((config != null) && (SerieInput.isInputSelectionC()))
			{
				LinearLayoutC.setVisibility(View.VISIBLE);
				textViewCharly.setText("" + Match.GetCharlies(Series));
			}
			else
				LinearLayoutC.setVisibility(View.GONE);

			if ((config != null) && (SerieInput.isInputSelectionD()))
			{
				LinearLayoutD.setVisibility(View.VISIBLE);
				textViewDelta.setText("" + Match.GetDeltas(Series));
			}
			else
				LinearLayoutD.setVisibility(View.GONE);

			// POPPER
			if ((config != null) && (SerieInput.isInputSelectionPOPPER()))
			{
				LinearLayoutPOPPER.setVisibility(View.VISIBLE);
				textViewPOPPER.setText("" + Match.GetPoppers(Series));
			}
			else
				LinearLayoutPOPPER.setVisibility(View.GONE);
			// MIKE
			if ((config != null) && (SerieInput.isInputSelectionM()))
			{
				LinearLayoutM.setVisibility(View.VISIBLE);
				textViewMike.setText("" + Match.GetMikes(Series));
			}
			else
				LinearLayoutM.setVisibility(View.GONE);
			// PROC
			if ((config != null) && (SerieInput.isInputSelectionPROC()))
			{
				LinearLayoutPROC.setVisibility(View.VISIBLE);
				textViewPROC.setText("" + Match.GetProcs(Series));
			}
			else
				LinearLayoutPROC.setVisibility(View.GONE);
			// No Shoot
			if ((config != null) && (SerieInput.isInputSelectionNS()))
			{
				LinearLayoutNS.setVisibility(View.VISIBLE);
				textViewNS.setText("" + Match.GetNoShoots(Series));
			}
			else
				LinearLayoutNS.setVisibility(View.GONE);

		}
		else
			HideInputControls();
	}

	/**
	 * Hides every counter row of the page in view; used when no configuration is set, and like
	 * UpdateData it needs the pager and adapter from LoadTabs.
	 */
	public void HideInputControls()
	{
		int CurrentItem = mViewPager.getCurrentItem();
		Fragment MyFragment = adapter.getItem(CurrentItem);
		View MyView = MyFragment.getView();


		LinearLayout LinearLayoutTime = MyView.findViewById(R.id.LayoutTime);
		LinearLayout LinearLayoutPins = MyView.findViewById(R.id.LayoutPins);
		LinearLayout LinearLayoutX = MyView.findViewById(R.id.LayoutX);
		LinearLayout LinearLayout10 = MyView.findViewById(R.id.Layout10);
		LinearLayout LinearLayout9 = MyView.findViewById(R.id.Layout9);
		LinearLayout LinearLayout8 = MyView.findViewById(R.id.Layout8);
		LinearLayout LinearLayout7 = MyView.findViewById(R.id.Layout7);
		LinearLayout LinearLayout6 = MyView.findViewById(R.id.Layout6);
		LinearLayout LinearLayout5 = MyView.findViewById(R.id.Layout5);
		LinearLayout LinearLayout4 = MyView.findViewById(R.id.Layout4);
		LinearLayout LinearLayout3 = MyView.findViewById(R.id.Layout3);
		LinearLayout LinearLayout2 = MyView.findViewById(R.id.Layout2);
		LinearLayout LinearLayout1 = MyView.findViewById(R.id.Layout1);
		LinearLayout LinearLayout0 = MyView.findViewById(R.id.Layout0);

		LinearLayout LinearLayoutA = MyView.findViewById(R.id.LayoutA);
		LinearLayout LinearLayoutC = MyView.findViewById(R.id.LayoutC);
		LinearLayout LinearLayoutD = MyView.findViewById(R.id.LayoutD);
		LinearLayout LinearLayoutPOPPER = MyView.findViewById(R.id.LayoutPOPPER);
		LinearLayout LinearLayoutM = MyView.findViewById(R.id.LayoutM);
		LinearLayout LinearLayoutPROC = MyView.findViewById(R.id.LayoutPROC);
		LinearLayout LinearLayoutNS = MyView.findViewById(R.id.LayoutNS);

		LinearLayoutTime.setVisibility(View.GONE);
		LinearLayoutPins.setVisibility(View.GONE);
		LinearLayoutX.setVisibility(View.GONE);
		LinearLayout10.setVisibility(View.GONE);
		LinearLayoutX.setVisibility(View.GONE);
		LinearLayout9.setVisibility(View.GONE);
		LinearLayoutX.setVisibility(View.GONE);
		LinearLayout8.setVisibility(View.GONE);
		LinearLayout7.setVisibility(View.GONE);
		LinearLayout6.setVisibility(View.GONE);
		LinearLayout5.setVisibility(View.GONE);
		LinearLayout4.setVisibility(View.GONE);
		LinearLayout3.setVisibility(View.GONE);
		LinearLayout2.setVisibility(View.GONE);
		LinearLayout1.setVisibility(View.GONE);
		LinearLayout0.setVisibility(View.GONE);

		LinearLayoutA.setVisibility(View.GONE);
		LinearLayoutC.setVisibility(View.GONE);
		LinearLayoutD.setVisibility(View.GONE);
		LinearLayoutPOPPER.setVisibility(View.GONE);
		LinearLayoutM.setVisibility(View.GONE);
		LinearLayoutPROC.setVisibility(View.GONE);
		LinearLayoutNS.setVisibility(View.GONE);

	}
	//-------------------------------------------------------------
	public void ShowSheetList(View view)
	{
		// The sheet list screen receives all sheets and answers as request code 6 with the chosen
		// index.
		Intent intent = new Intent(this, SheetListCls.class);
		// The list is only opened when every sheet has a first name, as Sheet.DeepCopy needs.
		boolean AllNamed = true;
		for (Sheet s : SheetList)
			AllNamed = AllNamed && (s.getFirstName() != null);
		if (AllNamed && (SheetList != null))
		{
			intent.putExtra("SheetList", SheetList);
			startActivityForResult(intent, 6);
		}
	}

	/**
	 * Moves to the next sheet unless the last one is shown, so with 3 sheets and CurrentSheet 2
	 * nothing happens. config is taken from the sheet moved to, so the redraw uses that sheet's
	 * own configuration.
	 */
	public void NextSheet(View view)
	{
		if (CurrentSheet != SheetList.size() - 1)
		{
			CurrentSheet++;
			Match = SheetList.get(CurrentSheet);
			// Keeps the sheet's stored number equal to its index in the list.
			Match.SetSheetNo(CurrentSheet);
			config = Match.GetConfig();
			UpdateAllViews();
			// tabLayout is only set by LoadTabs; before any configuration there are no tabs.
			if (tabLayout != null)
				UpdateData(tabLayout.getSelectedTabPosition());
		}
	}

	/**
	 * Mirror of NextSheet: moves one sheet back, and does nothing at index 0.
	 */
	public void PreviousSheet(View view)
	{

		if (CurrentSheet != 0)
		{
			CurrentSheet--;
			Match = SheetList.get(CurrentSheet);
			Match.SetSheetNo(CurrentSheet);
			config = Match.GetConfig();

			UpdateAllViews();
			if (tabLayout != null)
				UpdateData(tabLayout.getSelectedTabPosition());

		}

	}

	/**
	 * Reads the time text from the textTime view found under the clicked view, turns dots into
	 * commas, toggles the keyboard and stores the time on the selected series.
	 */
	public void AddTime(View view)
	{
		TextView MyEditText = view.findViewById(R.id.textTime);
		String MyString = MyEditText.getText().toString();
		MyString = MyString.replace(".", ",");
		InputMethodManager inputManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.toggleSoftInput(0, 0);
		int Series = ReturnSeries();
		Match.AddSerieTime(Series, MyString);
		UpdateViews(Series);
		setTitle(Match.GetTitle());

	}

	/**
	 * Each counter handler takes the same three steps: change one count on Match for the selected
	 * tab's series, redraw that tab and the header through UpdateViews, then refresh the title
	 * whose text Match builds.
	 */
	public void AddPins(View view)
	{
		int Series = ReturnSeries();
		Match.AddPins(Series);
		UpdateViews(Series);
		setTitle(Match.GetTitle());
	}

	public void RemovePins(View view)
	{
		int Series = ReturnSeries();
		Match.RemovePins(Series);
		UpdateViews(Series);
		setTitle(Match.GetTitle());
	}

	public void AddXes(View view)
	{
		int Series = ReturnSeries();
		Match.AddXes(Series);
		UpdateViews(Series);
		setTitle(Match.GetTitle());
	}

	public void RemoveXes(View view)
	{
		int Series = ReturnSeries();
		Match.RemoveXes(Series);
		UpdateViews(Series);
		setTitle(Match.GetTitle());
	}

	public void AddTens(View view)
	{
		int Series = ReturnSeries();
		Match.AddTens(Series);
		UpdateViews(Series);
		setTitle(Match.GetTitle());
	}

	public void RemoveTens(View view)
	{
		int Series = ReturnSeries();
		Match.RemoveTens(Series);
		UpdateViews(Series);
		setTitle(Match.GetTitle());
	}

	public void AddNines(View view)
	{
		int Series = ReturnSeries();
		Match.AddNines(Series);
		UpdateViews(Series);
		setTitle(Match.GetTitle());
	}

	public void RemoveNines(View view)
	{
		int Series = ReturnSeries();
		Match.RemoveNines(Series);
		UpdateViews(Series);
		setTitle(Match.GetTitle());
	}

	public void AddEights(View view)
	{
		int Series = ReturnSeries();
		Match.AddEights(Series);
		UpdateViews(Series);
		setTitle(Match.GetTitle());
	}

	public void RemoveEights(View view)
	{
		int Series = ReturnSeries();
		Match.RemoveEights(Series);
		UpdateViews(Series);
		setTitle(Match.GetTitle());
	}

	public void AddSevens(View view)
	{
		int Series = ReturnSeries();
		Match.AddSevens(Series);
		UpdateViews(Series);
		setTitle(Match.GetTitle());
	}

	public void RemoveSevens(View view)
	{
		int Series = ReturnSeries();
		Match.RemoveSevens(Series);
		UpdateViews(Series);
		setTitle(Match.GetTitle());
	}

	public void AddSixes(View view)
	{
		int Series = ReturnSeries();
		Match.AddSixes(Series);
		UpdateViews(Series);
		setTitle(Match.GetTitle());
	}

	public void RemoveSixes(View view)
	{
		int Series = ReturnSeries();
		Match.RemoveSixes(Series);
		UpdateViews(Series);
		setTitle(Match.GetTitle());
	}

	public void AddFives(View view)
	{
		int Series = ReturnSeries();
		Match.AddFives(Series);
		UpdateViews(Series);
		setTitle(Match.GetTitle());
	}

	public void RemoveFives(View view)
	{
		int Series = ReturnSeries();
		Match.RemoveFives(Series);
		UpdateViews(Series);
		setTitle(Match.GetTitle());
	}

	public void AddFours(View view)
	{
		int Series = ReturnSeries();
		Match.AddFours(Series);
		UpdateViews(Series);
		setTitle(Match.GetTitle());
	}

	public void RemoveFours(View view)
	{
		int Series = ReturnSeries();
		Match.RemoveFours(Series);
		UpdateViews(Series);
		setTitle(Match.GetTitle());
	}

	public void AddThrees(View view)
	{
		int Series = ReturnSeries();
		Match.AddThrees(Series);
		UpdateViews(Series);
		setTitle(Match.GetTitle());
	}

	public void RemoveThrees(View view)
	{
		int Series = ReturnSeries();
		Match.RemoveThrees(Series);
		UpdateViews(Series);
		setTitle(Match.GetTitle());
	}

	public void AddTwos(View view)
	{
		int Series = ReturnSeries();
		Match.AddTwos(Series);
		UpdateViews(Series);
		setTitle(Match.GetTitle());
	}

	public void RemoveTwos(View view)
	{
		int Series = ReturnSeries();
		Match.RemoveTwos(Series);
		UpdateViews(Series);
		setTitle(Match.GetTitle());
	}

	public void AddOnes(View view)
	{
		int Series = ReturnSeries();
		Match.AddOnes(Series);
		UpdateViews(Series);
		setTitle(Match.GetTitle());
	}

	public void RemoveOnes(View view)
	{
		int Series = ReturnSeries();
		Match.RemoveOnes(Series);
		UpdateViews(Series);
		setTitle(Match.GetTitle());
	}

	/**
	 * Zero hits are counted like any other value, and the plain detail CSV lists them in its last
	 * column.
	 */
	public void AddZeroes(View view)
	{
		int Series = ReturnSeries();
		Match.AddZeroes(Series);
		UpdateViews(Series);
		setTitle(Match.GetTitle());
	}

	public void RemoveZeroes(View view)
	{
		int Series = ReturnSeries();
		Match.RemoveZeroes(Series);
		UpdateViews(Series);
		setTitle(Match.GetTitle());
	}

	/**
	 * The alpha, charlie and delta handlers, like the popper, mike, procedural and no-shoot ones
	 * below, feed the rows shown only when the series selects them and the columns of the factor
	 * variant of the detail CSV.
	 */
	public void AddAlphas(View view)
	{
		int Series = ReturnSeries();
		Match.AddAlphas(Series);
		UpdateViews(Series);
		setTitle(Match.GetTitle());
	}

	public void RemoveAlphas(View view)
	{
		int Series = ReturnSeries();
		Match.RemoveAlphas(Series);
		UpdateViews(Series);
		setTitle(Match.GetTitle());
	}

	public void AddCharlies(View view)
	{
		int Series = ReturnSeries();
		Match.AddCharlies(Series);
		UpdateViews(Series);
		setTitle(Match.GetTitle());
	}

	public void RemoveCharlies(View view)
	{
		int Series = ReturnSeries();
		Match.RemoveCharlies(Series);
		UpdateViews(Series);
		setTitle(Match.GetTitle());
	}

	public void AddDeltas(View view)
	{
		int Series = ReturnSeries();
		Match.AddDeltas(Series);
		UpdateViews(Series);
		setTitle(Match.GetTitle());
	}

	public void RemoveDeltas(View view)
	{
		int Series = ReturnSeries();
		Match.RemoveDeltas(Series);
		UpdateViews(Series);
		setTitle(Match.GetTitle());
	}

	public void AddPoppers(View view)
	{
		int Series = ReturnSeries();
		Match.AddPoppers(Series);
		UpdateViews(Series);
		setTitle(Match.GetTitle());
	}

	public void RemovePoppers(View view)
	{
		int Series = ReturnSeries();
		Match.RemovePoppers(Series);
		UpdateViews(Series);
		setTitle(Match.GetTitle());
	}

	public void AddMikes(View view)
	{
		int Series = ReturnSeries();
		Match.AddMikes(Series);
		UpdateViews(Series);
		setTitle(Match.GetTitle());
	}

	public void RemoveMikes(View view)
	{
		int Series = ReturnSeries();
		Match.RemoveMikes(Series);
		UpdateViews(Series);
		setTitle(Match.GetTitle());
	}

	public void AddProcs(View view)
	{
		int Series = ReturnSeries();
		Match.AddProcs(Series);
		UpdateViews(Series);
		setTitle(Match.GetTitle());
	}

	public void RemoveProcs(View view)
	{
		int Series = ReturnSeries();
		Match.RemoveProcs(Series);
		UpdateViews(Series);
		setTitle(Match.GetTitle());
	}

	public void AddNoShoots(View view)
	{
		int Series = ReturnSeries();
		Match.AddNoShoots(Series);
		UpdateViews(Series);
		setTitle(Match.GetTitle());
	}

	public void RemoveNoShoots(View view)
	{
		int Series = ReturnSeries();
		Match.RemoveNoShoots(Series);
		UpdateViews(Series);
		setTitle(Match.GetTitle());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		// Returning true makes the inflated menu show.
		return true;
	}

	/**
	 * Clears the shown sheet's scores and recomputes its total, then redraws and moves to the
	 * first tab; other sheets keep their scores.
	 */
	public void Reset(View view)
	{

		Match.ResetScore();

		// The total is recomputed after the reset and before the views read it.
		Match.UpdateTotalScore();
		UpdateAllViews();
		if (tabLayout != null)
		{
			TabLayout.Tab tab = tabLayout.getTabAt(0);
			if (tab != null)
			{
				tab.select();
				UpdateViews(0);
			}
		}

	}

	//-----------------------------------------------
	public void RemoveSheet(View view)
	{
		// Drops the shown sheet. Removing index 1 of 3 leaves two sheets and shows the one that
		// was at index 2, now at index 1; removing index 2 of 3 shows index 1 through
		// PreviousSheet.
		SheetList.remove(CurrentSheet);
		// Each sheet's number is its position again, as SheetListCls hands that number back.
		for (int i = 0; i < SheetList.size(); i++)
			SheetList.get(i).SetSheetNo(i);
		if (SheetList.size() == 0)
		{
			// Removing the only sheet starts a new competition, which also clears the
			// configuration.
			NewCompetition();
			UpdateAllViews();
		}
		else
		{
			// The next sheet now stands at CurrentSheet: step back one and move on to it.
			if (CurrentSheet < SheetList.size())
			{
				CurrentSheet--;
				NextSheet(view);

			}
			else
			{
				PreviousSheet(view);

			}
			UpdateAllViews();

		}

	}
	//-----------------------------------------------
	public void UpdateAllViews()
	{
		// With a config, shows the pager and tabs and redraws every series tab, so 4 series make 4
		// UpdateViews calls, each of which also redraws the header; without one, hides both.
		View mycontainer = findViewById(R.id.container);
		View mytabs = findViewById(R.id.tabs);

		if (config != null)
		{
			mycontainer.setVisibility(View.VISIBLE);
			mytabs.setVisibility(View.VISIBLE);
			for (int i = 0; i < config.getNumberOfSeries(); i++)
			{
				UpdateViews(i);
			}
		}
		else
		{
			mycontainer.setVisibility(View.GONE);
			mytabs.setVisibility(View.GONE);
		}
		UpdateHeaderView();
	}
	//------------------------------------
	public void PickShooter(View view)
	{
		// Request code 3; the list returned by the previous pick, if any, is passed back to the
		// screen.
		Intent intent = new Intent(this, ShooterListCls.class);
		if (ShooterList != null)
			intent.putExtra("ShooterList", ShooterList);
		startActivityForResult(intent, 3);
	}
	//------------------------------------
	public void PickConfiguration(View view)
	{
		// Request code 4; the current configuration is passed along when one is set.
		Intent intent = new Intent(this, ConfigurationFileLijst.class);
		if (config != null)
			intent.putExtra("MyConfig", config);

		startActivityForResult(intent, 4);
	}
	//-----------------------------------
	public void ShowPickShooterButton()
	{
		// The pick button shows while the shown sheet has no first name.
		View b = findViewById(R.id.btnPickShooter);
		if (Match.GetFirstName() == null)
		{
			b.setVisibility(View.VISIBLE);
		}
		else
			b.setVisibility(View.GONE);
	}

	public void ShowPickConfigurationButton()
	{
		// The pick button shows while no configuration is active.
		View b = findViewById(R.id.btnPickConfiguration);
		if (config == null)
		{
			b.setVisibility(View.VISIBLE);
		}
		else
			b.setVisibility(View.GONE);
	}
	//-----------------------------------
	public void NewCompetition()
	{
		// config is cleared before Reset, so Reset's UpdateAllViews hides the pager and tabs and
		// its UpdateViews call skips the counter rows.
		config = null;
		Reset(this.findViewById(R.id.tabs));

		// The old list is emptied and replaced; one new sheet without configuration becomes index
		// 0.
		SheetList.clear();
		SheetList = new ArrayList<Sheet>();
		Match = new Sheet();

		Match.SetConfig(config);

		SheetList.add(Match);
		CurrentSheet = 0;
		Match = SheetList.get(CurrentSheet);
		Match.SetSheetNo(CurrentSheet);
		UpdateHeaderView();


	}
	//-----------------------------------
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle action bar item clicks here.
		int id = item.getItemId();


		// The drawer toggle gets the click first, so the home button opens and closes the drawer
		// instead of reaching the checks below.
		if (mToggle.onOptionsItemSelected(item))
		{
			return true;
		}

		if (id == R.id.action_removesheet)
		{
			// Removal happens only after the yes choice, through ContinueToFunction.
			AreYouSure( getResources().getString(R.string.areyousure),"REMOVESHEET");
			return true;
		}
		if (id == R.id.action_AddSheet)
		{
			// Appends a new sheet with the current configuration and cleared scores and shows it;
			// with 3 sheets the new one gets index 3 and the header shows (4/4).
			Match = new Sheet();
			Match.SetConfig(config);
			Match.ResetScore();
			SheetList.add(Match);
			Match = SheetList.get(SheetList.size() - 1);
			CurrentSheet = SheetList.size() - 1;
			UpdateAllViews();
			if (tabLayout != null)
			{
				TabLayout.Tab tab = tabLayout.getTabAt(0);
				if (tab != null)
				{
					tab.select();
					UpdateViews(0);
				}
			}
		}
		if (id == R.id.action_ChangeShooter)
		{
			// Copies the shown sheet's shooter fields into a Shooter and opens the edit card as
			// request code 7; the edited values come back to the same sheet.
			Intent intent = new Intent(this, ShooterCard.class);
			ModifyShooterRecord = new Shooter();
			ModifyShooterRecord.setFirstName(Match.getFirstName());
			ModifyShooterRecord.setLastName(Match.getLastName());
			ModifyShooterRecord.setCategory(Match.getCategory());
			ModifyShooterRecord.setClub(Match.getClub());
			ModifyShooterRecord.setTimeReservation(Match.getTimeReservation());
			ModifyShooterRecord.setLane(Match.getLane());
			ModifyShooterRecord.setPowerFactor(Match.getPowerFactor());
			if (ModifyShooterRecord != null)
				intent.putExtra("Shooter", ModifyShooterRecord);
			startActivityForResult(intent, 7);
		}

		return super.onOptionsItemSelected(item);
	}

	//-----------------------------------
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Dispatches on the request code used when each screen was started; every branch acts only
		// on RESULT_OK, so a cancelled screen leaves the state as it was.
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode)
		{
			// A saved match chosen from the file list: the returned file name is read with load
			// and, if readable, its sheets replace all current ones.
			case 1:
				if (resultCode == RESULT_OK)
				{
					String FilePath = data.getStringExtra("COMPETITIONFILEPATH");

					// load returns null on any read failure; the block below is then skipped and
					// the current sheets stay.
					ArrayList<Sheet> LoadedSheets = load(FilePath);
					if (LoadedSheets != null)
					{
						SheetList.clear();
						SheetList = LoadedSheets;
						CurrentSheet = 0;
						Match = SheetList.get(CurrentSheet);
						Match.SetSheetNo(CurrentSheet);
						// The first loaded sheet's configuration becomes the active one, and the
						// tabs are rebuilt from it.
						config = Match.GetConfig();
						Match.InitSerieTimes();
						LoadTabs();
						Match.UpdateTotalScore();
						UpdateAllViews();
						if (tabLayout != null)
						{
							TabLayout.Tab tab = tabLayout.getTabAt(0);
							if (tab != null)
							{
								tab.select();
								UpdateViews(0);
							}
						}

					}

				};
				break;
			// A calendar entry is passed on to the shooter list screen, whose answer then arrives
			// as request code 3.
			case 2:
				if (resultCode == RESULT_OK)
				{
					String CalenderEntry = data.getStringExtra("CALENDERENTRY");

					Intent intent = new Intent(this, ShooterListCls.class);
					intent.putExtra("CALENDERENTRY", CalenderEntry);
					startActivityForResult(intent, 3);

				}
				;
				break;

			case 3: //Shooter Selection
				if (resultCode == RESULT_OK)
				{
					if (data.getSerializableExtra("ShooterList") != null)
					{
						ShooterList = (ArrayList<HashMap<String, String>>) data.getSerializableExtra("ShooterList");
						ShooterListTemp = (ArrayList<Shooter>) data.getSerializableExtra("ShooterList");
					}

					// Loading all shooters fills one sheet per shooter starting at the shown
					// sheet. With one sheet and 3 shooters, sheet 0 gets the first shooter and
					// sheets 1 and 2 are appended with the current configuration and cleared
					// scores; sheet 0 is shown afterwards.
					boolean DoLoadAllShooters = data.getBooleanExtra("LoadAllShooters", false);
					if (DoLoadAllShooters)
					{
						for (int i = 0; i < ShooterListTemp.size(); i++)
						{
							String FirstName = ShooterListTemp.get(i).getFirstName();
							String LastName = ShooterListTemp.get(i).getLastName();
							String Category = ShooterListTemp.get(i).getCategory();
							String TimeReservation = ShooterListTemp.get(i).getTimeReservation();
							String Lane = ShooterListTemp.get(i).getLane();
							String Club = ShooterListTemp.get(i).getClub();
							int PowerFactor = ShooterListTemp.get(i).getPowerfactor();
							Match.SetData(FirstName, LastName, Category, "SCHIETSTAND", TimeReservation, Lane, Club, PowerFactor);
							Match = SheetList.get(CurrentSheet);
							Match.SetSheetNo(CurrentSheet);
							Match.UpdateTotalScore();
							if ((i + 1) < ShooterListTemp.size()) // Create a new match Object
							{
								Match = new Sheet();
								Match.SetConfig(config);
								Match.ResetScore();
								CurrentSheet++;
								SheetList.add(Match);
							}

						}


						CurrentSheet = 0;
						Match = SheetList.get(CurrentSheet);
						Match.SetSheetNo(CurrentSheet);
						Match.UpdateTotalScore();
					}
					else
					{
						// A single chosen shooter is written to the shown sheet; POWERFACTOR falls
						// back to 0 when the extra is missing.
						String FirstName = data.getStringExtra("FIRSTNAME");
						String LastName = data.getStringExtra("LASTNAME");
						String Category = data.getStringExtra("CATEGORY");
						String TimeReservation = data.getStringExtra("TIMERESERVATION");
						String Lane = data.getStringExtra("LANE");
						String Club = data.getStringExtra("CLUB");
						int PowerFactor = data.getIntExtra("POWERFACTOR", 0);
						Match.SetData(FirstName, LastName, Category, "SCHIETSTAND", TimeReservation, Lane, Club, PowerFactor);

						Match = SheetList.get(CurrentSheet);
						Match.SetSheetNo(CurrentSheet);
						Match.UpdateTotalScore();
					}
					UpdateAllViews();
					if (tabLayout != null)
					{
						TabLayout.Tab tab = tabLayout.getTabAt(0);
						if (tab != null)
						{
							tab.select();
							UpdateViews(0);
						}
					}
				}
				;
				break;

			// The configuration list either asks for a new configuration, which opens the config
			// card under the same request code 4 so its answer comes back here, or returns a
			// chosen Config.
			case 4: //Configuration Selection
				if (resultCode == RESULT_OK)
				{
					// Only the exact text true in CONFIGNEW selects the new-configuration path.
					boolean NewConfig = data.getStringExtra("CONFIGNEW").equals("true");
					if (NewConfig == true)
					{
						Intent intent = new Intent(this, ConfigCard.class);
						if (config != null)
							intent.putExtra("MyConfig", config);
						else
							config = new Config();
						startActivityForResult(intent, 4);
					}
					else
					{
						// Without a Config extra the previous configuration stays; in both cases
						// the shown sheet takes it and its scores are cleared.
						if (data.getSerializableExtra("Config") != null)
						{
							config = (Config) data.getSerializableExtra("Config");
						}
						Match.SetConfig(config);
						Match.ResetScore();
						mViewPager = findViewById(R.id.container);

						if (config != null)
						{
							LoadTabs();
						}
						UpdateAllViews();
						if (tabLayout != null)
						{
							TabLayout.Tab tab = tabLayout.getTabAt(0);
							if (tab != null)
							{
								tab.select();
								UpdateViews(0);
							}
						}
					}

				}
				;
				break;

			// Keypad answer from InsertTime, stored on the series selected now.
			case 5:
				if (resultCode == RESULT_OK)
				{
					timeInput = data.getStringExtra("NUMBER");
					int Series = ReturnSeries();
					Match.AddSerieTime(Series, timeInput);
					UpdateViews(Series);
					setTitle(Match.GetTitle());
				}
				break;

			case 6: //Selection from sheetlist.
				if (resultCode == RESULT_OK)
				{
					// Back on the list returns no SHEETNUMBER: the current sheet stays. A number
					// must be a valid index into SheetList.
					CurrentSheet = data.getIntExtra("SHEETNUMBER", CurrentSheet);
					Match = SheetList.get(CurrentSheet);
					Match.SetSheetNo(CurrentSheet);
					// The chosen sheet's total is recomputed before the header reads it.
					Match.UpdateTotalScore();
					UpdateAllViews();
					if (tabLayout != null)
					{
						TabLayout.Tab tab = tabLayout.getTabAt(0);
						if (tab != null)
						{
							tab.select();
							UpdateViews(0);
						}
					}
				}
				break;

			// If the card returns no Shooter, the fields of an empty Shooter are written to the
			// sheet.
			case 7: //Returning from shooter modify card.
				if (resultCode == RESULT_OK)
				{

					Shooter updateShooter = new Shooter();
					if (data.getSerializableExtra("Shooter") != null)
					{
						updateShooter = (Shooter) data.getSerializableExtra("Shooter");
					}
					Match.SetData(
							updateShooter.getFirstName(),
							updateShooter.getLastName(),
							updateShooter.getCategory(),
							"SCHIETSTAND",
							updateShooter.getTimeReservation(),
							updateShooter.getLane(),
							updateShooter.getClub(),
							updateShooter.getPowerfactor());

					Match = SheetList.get(CurrentSheet);
					Match.SetSheetNo(CurrentSheet);
					Match.UpdateTotalScore();

					UpdateAllViews();
					if (tabLayout != null)
					{
						TabLayout.Tab tab = tabLayout.getTabAt(0);
						if (tab != null)
						{
							tab.select();
							UpdateViews(0);
						}
					}

				}
				;
				break;

		}

	}
	//------------------------------------
	public void MailError(String pError)
	{
		// Offers a chooser for sending the error text as a plain-text mail to a fixed support
		// address.
		Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		emailIntent.setType("text/plain");
		String[] to = {"support@mail.example"};
		emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Error Score Master");
		emailIntent.putExtra(Intent.EXTRA_TEXT, pError);
		startActivity(Intent.createChooser(emailIntent, "Pick an Email provider"));
	}
	//------------------------------------
	public void MailResults()
	{
		// Both CSV files are rewritten before each mail, to the address stored now.
		MyGeneralSetup.LoadGeneralSetup();
		File myFILENAME1 = savesummarytocsv();
		File myFILENAME2 = savedetailtocsv();
		// Both walk the sheets through Match; the current sheet is Match again.
		Match = SheetList.get(CurrentSheet);

		// Both files travel as attachments in EXTRA_STREAM; if either is missing or unreadable, no
		// mail is started at all.
		Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		emailIntent.setType("text/plain");

		// set the address to send the email to
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{MyGeneralSetup.getEmailAddress()});

		// set the subject line of the email
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Wedstrijd resultaten");

		// set the body of the email
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Resultaten van de wedstrijd in bijlage");

		// add both attachments through an arraylist
		if (myFILENAME1.exists() && myFILENAME1.canRead()
				&& myFILENAME2.exists() && myFILENAME2.canRead()
				)
		{
			ArrayList<Uri> uris = new ArrayList<Uri>();
			Uri uri = Uri.fromFile(myFILENAME1);
			uris.add(uri);

			uri = Uri.fromFile(myFILENAME2);
			uris.add(uri);

			emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);

			// launch email client to send the .csv files
			startActivity(Intent.createChooser(emailIntent, "Pick an Email provider"));

		}
	}
	//------------------------------------
	public File savesummarytocsv()
	{

		// Writes a header and one semicolon-separated line per sheet to MatchSummary.csv in
		// saved_matches on external storage, overwriting any earlier file, and returns the File
		// whether or not writing succeeded.
		String pathToMyAttachedFile = "MatchSummary.csv";
		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + "/saved_matches");
		// The folder is created when missing; if that fails, opening the stream below throws and
		// the catch deletes the file.
		myDir.mkdirs();
		File myFILENAME = new File(myDir, pathToMyAttachedFile);
		String DetailLine = "";

		// Six columns by default; the factor variant below adds a seventh.
		String HeaderLine = "" + "Naam" + ";"
				+ "Voornaam" + ";"
				+ "Club" + ";"
				+ "Categorie" + ";"
				+ "Score" + ";"
				+ "Time"
				;
		// Without a configuration the rows below fail and the file is deleted.
		if ((config != null) && config.getShowFactor())
		{
			HeaderLine = "" + "Naam" + ";"
					+ "Voornaam" + ";"
					+ "Club" + ";"
					+ "Categorie" + ";"
					+ "Score" + ";"
					+ "Time" + ";"
					+ "Factor"
					;
		}


		// If writing fails part way, the partly written file is deleted, so MailResults, which
		// mails only files that exist, sends nothing.
		try
		{
			FileOutputStream fos = new FileOutputStream(new File(myFILENAME.getPath()));
			OutputStreamWriter os = new OutputStreamWriter(fos);
			os.append(HeaderLine);
			os.append("\n");


			// This loop reassigns Match to each sheet in turn; MailResults sets it back to the
			// current sheet. The column layout follows the activity's current config for every
			// sheet.
			for (int i = 0; i < SheetList.size(); i++)
			{
				Match = SheetList.get(i);
				Match.SetSheetNo(i);

				DetailLine = "" + Match.GetLastName() + ";"
						+ Match.GetFirstName() + ";"
						+ Match.GetClub() + ";"
						+ Match.getCategory() + ";"
						+ Match.GetTotalScore() + ";"
						+ Match.GetTotalTime()
						;
				// With the factor shown, a row reads last name, first name, club, category, total
				// score, total time and factor.
				if (config.getShowFactor())
					DetailLine = "" + Match.GetLastName() + ";"
							+ Match.GetFirstName() + ";"
							+ Match.GetClub() + ";"
							+ Match.getCategory() + ";"
							+ Match.GetTotalScore() + ";"
							+ Match.GetTotalTime() + ";"
							+ Match.GetFactor()
							;
				os.append(DetailLine);
				os.append("\n");
			}
			os.close();
			fos.close();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			myFILENAME.delete();
		}

		return myFILENAME;

	}
	//-------------------------------------
	public File savedetailtocsv()
	{

		// Writes one line per series per sheet to MatchDetail.csv, so 2 sheets of 3 series give 6
		// data lines after the header, with series numbered from 1. The plain layout has 19
		// columns and the factor layout 13.
		String pathToMyAttachedFile = "MatchDetail.csv";
		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + "/saved_matches");
		myDir.mkdirs();
		File myFILENAME = new File(myDir, pathToMyAttachedFile);


		String HeaderLine = "" + "Naam" + ";"
				+ "Voornaam" + ";"
				+ "Club" + ";"
				+ "Series Nr" + ";"
				+ "Categorie" + ";"
				+ "Time" + ";"
				+ "Pins" + ";"
				+ "X" + ";"
				+ "10" + ";"
				+ "9" + ";"
				+ "8" + ";"
				+ "7" + ";"
				+ "6" + ";"
				+ "5" + ";"
				+ "4" + ";"
				+ "3" + ";"
				+ "2" + ";"
				+ "1" + ";"
				+ "0"
				;
		if ((config != null) && config.getShowFactor())
		{
			HeaderLine = "" + "Naam" + ";"
					+ "Voornaam" + ";"
					+ "Club" + ";"
					+ "Series Nr" + ";"
					+ "Categorie" + ";"
					+ "Time" + ";"
					+ "Alpha" + ";"
					+ "Charly" + ";"
					+ "Delta" + ";"
					+ "Popper" + ";"
					+ "Misses" + ";"
					+ "Procedurals" + ";"
					+ "NoShoots"
					;
		}

		try
		{
			FileOutputStream fos = new FileOutputStream(new File(myFILENAME.getPath()));
			OutputStreamWriter os = new OutputStreamWriter(fos);
			String DetailLine;
			os.append(HeaderLine);
			os.append("\n");
			for (int i = 0; i < SheetList.size(); i++)
			{
				Match = SheetList.get(i);
				Match.SetSheetNo(i);
				// The series count comes from the activity's config, not from each sheet's own
				// configuration.
				for (int j = 0; j < config.getNumberOfSeries(); j++)
				{
					DetailLine = "" + Match.GetLastName() + ";"
							+ Match.GetFirstName() + ";"
							+ Match.GetClub() + ";"
							+ String.valueOf(j + 1) + ";"
							+ Match.getCategory() + ";"
							+ Match.GetSerieTime(j) + ";"
							+ Match.GetPins(j) + ";"
							+ Match.GetXes(j) + ";"
							+ Match.GetTens(j) + ";"
							+ Match.GetNines(j) + ";"
							+ Match.GetEights(j) + ";"
							+ Match.GetSevens(j) + ";"
							+ Match.GetSixes(j) + ";"
							+ Match.GetFives(j) + ";"
							+ Match.GetFours(j) + ";"
							+ Match.GetThrees(j) + ";"
							+ Match.GetTwos(j) + ";"
							+ Match.GetOnes(j) + ";"
							+ Match.GetZeroes(j)
							;
					if (config.getShowFactor())
						DetailLine = "" + Match.GetLastName() + ";"
								+ Match.GetFirstName() + ";"
								+ Match.GetClub() + ";"
								+ String.valueOf(j + 1) + ";"
								+ Match.getCategory() + ";"
								+ Match.GetSerieTime(j) + ";"
								+ Match.GetAlphas(j) + ";"
								+ Match.GetCharlies(j) + ";"
								+ Match.GetDeltas(j) + ";"
								+ Match.GetPoppers(j) + ";"
								+ Match.GetMikes(j) + ";"
								+ Match.GetProcs(j) + ";"
								+ Match.GetNoShoots(j)
								;

					os.append(DetailLine);
					os.append("\n");
				}
			}
			os.close();
			fos.close();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			myFILENAME.delete();
		}

		return myFILENAME;
	}

	//----------------------------------------
	public void ShowSavedMessage()
	{
		// Short toast with the Saved string; this local context hides the static field of the same
		// name.
		Context context = getApplicationContext();
		CharSequence text = getString(R.string.Saved);
		int duration = Toast.LENGTH_SHORT;

		Toast toast = Toast.makeText(context, text, duration);
		toast.show();

	}
	//---------------------------------------
	public void save(List sheets)
	{
		// Serializes the given list as one object into a private file named MATCH_, the config
		// name and the current time in day_month_year_hour:minute:second form, so saves made in
		// different seconds each get a new file. The list's elements must be Serializable. Without
		// a config the name cannot be built; the exception is caught, and nothing is written and
		// no toast shows.
		try
		{
			SimpleDateFormat sdf = new SimpleDateFormat("dd_MM_yyyy_HH:mm:ss");
			String ScoreDate = sdf.format(new Date());
			String s = Match.GetFirstName() + "_" + Match.GetLastName() + "_" + Match.GetLocation();

			final String SaveFileName = "MATCH" + "_" + config.getConfigName() + "_" + ScoreDate;

			FileOutputStream fos = context.openFileOutput(SaveFileName, Context.MODE_PRIVATE);
			ObjectOutputStream os = new ObjectOutputStream(fos);
			os.writeObject(sheets);
			os.close();
			fos.close();
			ShowSavedMessage();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

	}
	//------------------------------------
	public ArrayList load(String pFilename)
	{
		// Reads one serialized object from the private file and casts it to ArrayList; any
		// failure, such as a missing file or an object of another type, prints the trace and
		// returns null, which onActivityResult checks.
		try
		{
			FileInputStream fis = MainActivity.this.context.openFileInput(pFilename);
			ObjectInputStream is = new ObjectInputStream(fis);
			ArrayList list = (ArrayList) is.readObject();
			is.close();
			fis.close();
			return list;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}
	//-------------------------------------

	@Override
	public boolean onNavigationItemSelected(@NonNull MenuItem item)
	{
		// Drawer entries: new competition, load from a file list filtered by MATCH and answered as
		// request code 1, save, mail, settings and score overview; the drawer closes after any of
		// them.
		switch (item.getItemId())
		{
			case R.id.nav_new:
				NewCompetition();
				break;
			case R.id.nav_load:
				Intent intent = new Intent(this, FileList.class);
				intent.putExtra("FileFilter", "MATCH");
				startActivityForResult(intent, 1);
				break;
			case R.id.nav_save:
				save(SheetList);
				break;
			case R.id.nav_mail:
				MailResults();
				break;
			case R.id.nav_settings:
				Intent intent1 = new Intent(this, GeneralSetupCard.class);
				startActivityForResult(intent1, 3);
				break;
			case R.id.nav_scoreoverview:
				Intent intent2 = new Intent(this, ScoreOverview.class);
				if (SheetList != null)
					intent2.putExtra("SheetList", SheetList);
				intent2.putExtra("Config", config);
				// The overview gets the sheets and the configuration; onActivityResult has no
				// branch for request code 9, so its answer is ignored.
				startActivityForResult(intent2, 9);
				break;
		}
		mDrawerLayout.closeDrawer(GravityCompat.START);
		return true;
	}
	//--------------------------------------
}
