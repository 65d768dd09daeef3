/*
 * Runs a directory-picking dialog with a list of subfolders, a line showing the current path, a
 * create-folder button and a select button, plus primary and secondary tabs when both storages
 * exist. onCreateView makes a new bus object, passes the fragment to eventBus.b and builds a
 * ChooserController on it, so the loaders, the adapter and the fragment share that one bus.
 * Opening a folder goes through controller.onSelected, and onFileSelected then records the folder
 * and shows its path. The select button hands a DirectoryEvent for that folder to the bus before
 * dismissing. currentDirectory survives recreation through the saved instance state.
 */
package app.chooser.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.chooser.event.CancelEvent;
import app.chooser.event.DirectoryEvent;
import app.chooser.event.ErrorEvent;
import app.chooser.event.FileEvent;
import app.chooser.event.SelectEvent;
import app.chooser.ui.ChooserController;
import app.chooser.ui.StorageHelper;
import app.chooser.util.BusUtils;
import app.res.R;

import c.a.a.e_2;

import java.io.File;

public class DirectoryChooserFragment extends DialogFragment implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    RecyclerView recyclerView;
    TextView infoText;
    FloatingActionButton actionButton;
    Button selectButton;
    TabLayout tabLayout;

    ChooserController controller;
    e_2 eventBus;
    StorageHelper storage;

    /**
     * The folder shown and returned on select; it is set from the saved state or the root
     * argument, by tab changes and by each FileEvent.
     */
    File currentDirectory;

    public DirectoryChooserFragment() {
    }

    /**
     * The root rides in the arguments bundle, which Android keeps across recreation; a null root
     * makes readRootArgument fall back to external storage.
     */
    public static DirectoryChooserFragment newInstance(File rootDirectory) {
        DirectoryChooserFragment fragment = new DirectoryChooserFragment();
        Bundle args = new Bundle();
        args.putSerializable("rootDirectory", rootDirectory);
        fragment.setArguments(args);
        return fragment;
    }

    private void showCreateDialog(View v) {
        CreateFolderDialog dialog = new CreateFolderDialog(getActivity(), eventBus);
        // The dialog keeps the directory that is current when it opens, so the folder is created
        // there even if the view moves on.
        dialog.show(currentDirectory);
    }

    private void bindViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.my_recycler_view1);
        infoText = rootView.findViewById(R.id.info_text);
        actionButton = rootView.findViewById(R.id.action_button);
        selectButton = rootView.findViewById(R.id.select_button);

        actionButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);

        tabLayout = rootView.findViewById(R.id.tabs);
        // The tab order counts: index 0 is primary and index 1 is secondary, as onTabSelected and
        // updateTabs read it.
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText("primary");
        tabLayout.addTab(tab);
        tab = tabLayout.newTab();
        tab.setText("secondary");
        tabLayout.addTab(tab);

        tabLayout.addOnTabSelectedListener(this);
    }

    private void onSelectClick(View v) {
        // Hands over the folder last loaded, then closes the dialog.
        eventBus.a(new DirectoryEvent(currentDirectory));
        dismiss();
    }

    private void setupEventBus() {
        eventBus = new e_2();
        eventBus.b(this);
    }

    private void setupController() {
        controller = new ChooserController(getActivity().getApplicationContext(), eventBus, recyclerView);
        BusUtils.register(eventBus, controller);
    }

    /**
     * Just read the root directory
     */
    private void readRootArgument() {
        File rootDirectory = (File) getArguments().getSerializable("rootDirectory");
        // Without a root argument the external storage path is used; externalDir throws if
        // EXTERNAL_STORAGE is unset.
        currentDirectory = rootDirectory != null ? rootDirectory : storage.externalDir();
    }

    private void restoreState(Bundle savedInstanceState) {
        // After recreation the saved folder wins over the root argument, so the user returns to
        // the folder they had open.
        if (savedInstanceState != null)
            currentDirectory = (File) savedInstanceState.getSerializable("currentRootDirectory");
        else
            readRootArgument();
    }

    private void loadCurrentDirectory() {
        // Goes straight to the controller, not through the bus; with no directory the list stays
        // empty.
        if (currentDirectory != null)
            controller.onSelected(new SelectEvent(currentDirectory));
    }

    private void updateTabs() {
        // Hidden first, so the bar shows only when both storages exist.
        tabLayout.setVisibility(View.GONE);
        if (!storage.hasBoth()) return;
        tabLayout.setVisibility(View.VISIBLE);
        // A directory under neither storage selects no tab, so the tab callback keeps it.
        if (storage.isExternal(currentDirectory)) tabLayout.getTabAt(0).select();
        else if (storage.isSecondary(currentDirectory)) tabLayout.getTabAt(1).select();
    }

    // --
    // Inherited methods
    // --

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_directory_chooser, container, false);
        bindViews(v);

        // Order matters: bindViews supplies recyclerView and tabLayout, the bus must exist before
        // the controller takes it, and loading needs the controller.
        setupEventBus();
        setupController();

        updateTabs();
        loadCurrentDirectory();

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BusUtils.register(eventBus, getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // storage is created here because restoreState's fallback and onCreateView's updateTabs
        // both read it, and onCreate runs before onCreateView.
        storage = new StorageHelper();

        restoreState(savedInstanceState);
        setStyle(0, 0);
    }

    @Override
    public void onDestroy() {
        // Unregisters what onActivityCreated registered, before the superclass tears down.
        BusUtils.unregister(eventBus, getActivity());
        super.onDestroy();
    }

    /**
     * We need to ensure the currentDirectory is serializable and is saved
     * @param outState The bundle to save.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Save current directory here;
        outState.putSerializable("currentRootDirectory", currentDirectory);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Only a real cancel, such as back or a touch outside, reaches here; dismiss after select
        // does not, so CancelEvent and DirectoryEvent are not both sent.
        eventBus.a(new CancelEvent());
        super.onCancel(dialog);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        File newDirectory;
        // Position 0 is primary. A tab whose storage already holds currentDirectory returns early,
        // so selecting it from code does not reload the folder.
        if (tab.getPosition() == 0) {
            Log.d("TAG", "primary");
            if (storage.isExternal(currentDirectory)) return;
            newDirectory = storage.externalDir();
        } else {
            Log.d("TAG", "secondary");
            if (storage.isSecondary(currentDirectory)) return;
            newDirectory = storage.secondaryDir();
        }
        // Set before loading, because loadCurrentDirectory reads this field.
        currentDirectory = newDirectory;
        loadCurrentDirectory();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    // --
    // Listeners
    // --

    /**
     * The loader has opened a folder: it becomes the current one, which Select posts.
     */
    public void onFileSelected(FileEvent event) {
        // FileEvent comes from ChooserModel.selectFile, which DirectoryLoader calls for every
        // folder it loads, so select returns the folder last opened by a row tap, a tab or
        // startup.
        currentDirectory = event.file;
        infoText.setText(event.file.getPath());
    }

    public void onError(ErrorEvent event) {
        // One message covers unreadable folders and failed creations, since both end in
        // ErrorEvent.
        Toast.makeText(getActivity(), "This folder could not be read or created", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener and are told apart by identity.
        if (v == actionButton)
            showCreateDialog(v);
        else if (v == selectButton) {
            onSelectClick(v);
        }
    }
}
