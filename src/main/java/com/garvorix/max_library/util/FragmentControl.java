/*
 * Shows one fragment at a time out of a set of keyed fragments that share one container layout.
 * Subclasses register fragments through addFragment, usually inside initFragment, and react to
 * switches in selectedChange. selectOrAddFrame adds a fragment to the manager the first time it is
 * chosen and records its key in keySet. Later choices just hide every added fragment and show the
 * chosen one. mapFragment holds all registered fragments, keySet holds those already added, and
 * currentFragment names the one shown. ftManager must be set before removeFragment runs, or before
 * initControl runs with isLay false.
 */
package com.garvorix.max_library.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public abstract class FragmentControl {
    public int contentLayoutRes;
    public FragmentManager ftManager;
    public String currentFragment;
    public final HashMap<String, Fragment> mapFragment;
    // keys whose fragments have already been added to the fragment manager
    public final HashSet<String> keySet;
    public boolean isLay;

    /**
     * Leaves ftManager null and isLay true, so initControl here only calls initFragment.
     */
    public FragmentControl(int contentLayoutRes) {
        this.contentLayoutRes = contentLayoutRes;
        this.mapFragment = new HashMap<>();
        this.keySet = new HashSet<>();
        this.isLay = true;
    }

    public FragmentControl(int contentLayoutRes, boolean isLay, FragmentManager ftManager) {
        this(contentLayoutRes);
        this.isLay = isLay;
        this.contentLayoutRes = contentLayoutRes;
        this.ftManager = ftManager;
    }

    /**
     * Registering an existing key first removes the old fragment from the manager and from keySet,
     * so the new one is added fresh when next selected. Null fragments and blank keys throw.
     */
    public final void addFragment(Fragment fragment, String key) {
        if (fragment != null && key != null && key.trim().length() != 0) {
            if (this.mapFragment.containsKey(key)) {
                this.removeFragment(key);
            }

            this.mapFragment.put(key, fragment);
        } else {
            throw new NullPointerException("Fragment和key都不能为空!");
        }
    }

    /**
     * Only forgets the fragments; nothing is removed from the fragment manager, so already-added
     * fragments stay in the container.
     */
    public final void clearFragments() {
        this.mapFragment.clear();
        this.keySet.clear();
    }

    public final Map<String, Fragment> getFragments() {
        return this.mapFragment;
    }

    /**
     * With isLay false, each registered fragment is selected in turn, which adds all of them up
     * front. Then the first key from keySet is selected again to show it. HashSet order is
     * unspecified, so with keys "a" and "b" either one may end up shown, regardless of
     * registration order.
     */
    public final void initControl() {
        this.initFragment();
        if (!this.isLay) {
            Iterator<Map.Entry<String, Fragment>> iterator = this.mapFragment.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, Fragment> elem = iterator.next();
                String key = elem.getKey();
                Fragment value = elem.getValue();
                this.selectOrAddFrame(this.ftManager, key);
            }

            if (this.keySet.size() > 0) {
                String firstKey = this.keySet.iterator().next();
                this.selectOrAddFrame(this.ftManager, firstKey);
            }

        }
    }

    public abstract void initFragment();

    public abstract void selectedChange(String key);

    /**
     * Commits a removal transaction even when no fragment is mapped to the key. It clears
     * currentFragment if that key was shown, so the next selection does not pause a removed
     * fragment.
     */
    public final void removeFragment(String key) {
        if (key != null && key.trim().length() != 0) {
            FragmentTransaction fTransaction = this.ftManager.beginTransaction();
            Fragment fragment = this.mapFragment.get(key);
            if (fragment != null) {
                fTransaction.remove(fragment);
            }
            fTransaction.commitAllowingStateLoss();
            if (key.equals(this.currentFragment)) {
                this.currentFragment = null;
            }

            this.mapFragment.remove(key);
            this.keySet.remove(key);
        } else {
            throw new NullPointerException("key不能为空!");
        }
    }

    public final void selectOrAddFrame(FragmentManager fragmentManager, String key) {
        if (!this.mapFragment.containsKey(key)) {
            throw new NullPointerException("key不存在!");
        } else if (this.mapFragment.get(key) == null) {
            throw new NullPointerException("Map中的key不存在对应的Fragment值!");
        } else {
            // pause and stop the fragment that is being left
            if (fragmentManager.getFragments() != null && fragmentManager.getFragments().size() > 0
                    && this.currentFragment != null && this.currentFragment.trim().length() > 0
                    && this.mapFragment.get(this.currentFragment) != null) {
                Fragment previous = this.mapFragment.get(this.currentFragment);
                previous.onPause();
                previous.onStop();
            }

            // Set before the callback so selectedChange and the lifecycle calls below both see the
            // new key.
            this.currentFragment = key;
            this.selectedChange(key);
            FragmentTransaction fTransaction = fragmentManager.beginTransaction();
            // The first selection inserts the fragment into contentLayoutRes; later selections
            // reuse the same instance.
            if (!this.keySet.contains(key)) {
                this.keySet.add(key);
                fTransaction.add(this.contentLayoutRes, this.mapFragment.get(key));
            } else {
                // already added: bring the fragment back to the started and resumed state
                try {
                    if (this.mapFragment != null && this.currentFragment != null) {
                        Fragment started = this.mapFragment.get(this.currentFragment);
                        started.onStart();
                        Fragment resumed = this.mapFragment.get(this.currentFragment);
                        resumed.onResume();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Hides every added fragment, including the chosen one. The show below comes later in
            // the same transaction, so only the chosen fragment stays visible.
            Iterator<String> iterator = this.keySet.iterator();

            while (iterator.hasNext()) {
                String hiddenKey = iterator.next();
                Fragment hidden = this.mapFragment.get(hiddenKey);
                fTransaction.hide(hidden);
            }

            Fragment shown = this.mapFragment.get(this.currentFragment);
            fTransaction.show(shown);

            // Committing with state loss allowed lets a switch happen after the activity state is
            // saved.
            try {
                fTransaction.commitAllowingStateLoss();
            } catch (Exception e) {
                e.getMessage();
            }

        }
    }
}
