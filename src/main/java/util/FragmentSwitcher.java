package util;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * Bottom tabs over fragments in one container: the tab views and the fragment classes are given in
 * the same order; a tap on a tab shows its fragment (made on first use) and hides the others, and
 * marks that tab selected.
 */
public class FragmentSwitcher {
    private final FragmentManager manager;
    private final int containerId;
    private List<View> tabs;
    private Class<? extends Fragment>[] classes;
    private Bundle[] arguments = new Bundle[0];
    private Fragment[] made;
    private Fragment current;

    public FragmentSwitcher(FragmentManager manager, int containerId) {
        this.manager = manager;
        this.containerId = containerId;
    }

    public void setTabViews(View... tabViews) {
        tabs = Arrays.asList(tabViews);
        for (View tab : tabViews) {
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(v);
                }
            });
        }
    }

    @SafeVarargs
    public final void setFragments(Class<? extends Fragment>... fragmentClasses) {
        classes = fragmentClasses;
        made = new Fragment[fragmentClasses.length];
    }

    /** The fragment of position i if made (also by an earlier instance of the screen), else null. */
    private Fragment made(int i) {
        if (made[i] == null) {
            made[i] = manager.findFragmentByTag("tab" + i);
        }
        return made[i];
    }

    /**
     * Arguments by tab position (null for none; any past the last tab are left out). A fragment
     * already made gets them added to its own.
     */
    public void setFragmentArguments(Bundle... args) {
        arguments = args;
        for (int i = 0; i < Math.min(args.length, made.length); i++) {
            Fragment fragment = made(i);
            if (args[i] != null && fragment != null) {
                if (fragment.getArguments() != null) {
                    fragment.getArguments().putAll(args[i]);
                } else {
                    fragment.setArguments(args[i]);
                }
            }
        }
    }

    public void selectTab(View tab) {
        int index = tabs.indexOf(tab);
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == index);
            Fragment fragment = made(i);
            if (i == index) {
                if (fragment == null) {
                    fragment = made[i] = Fragment.instantiate(tab.getContext(), classes[i].getName(), i < arguments.length ? arguments[i] : null);
                    transaction.add(containerId, fragment, "tab" + i);
                } else {
                    transaction.show(fragment);
                }
                current = fragment;
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /** The fragment of the selected tab. */
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T getCurrentFragment() {
        return (T) current;
    }
}
