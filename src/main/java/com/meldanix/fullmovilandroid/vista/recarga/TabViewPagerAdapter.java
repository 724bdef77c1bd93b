package com.meldanix.fullmovilandroid.vista.recarga;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Paginas de un ViewPager con su titulo de pestaña, en el orden en que se agregan.
 */
public class TabViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Both lists are written only by addFragment, so they stay the same length and index i in each
     * refers to the same page.
     */
    private final List<Fragment> fragmentos = new ArrayList<>();
    private final List<String> titulos = new ArrayList<>();

    /**
     * Keeps the setUserVisibleHint calls: the SOAT and Proscience pages do their work when they
     * become visible.
     */
    public TabViewPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public void addFragment(Fragment fragmento, String titulo) {
        fragmentos.add(fragmento);
        titulos.add(titulo);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance. FragmentPagerAdapter asks for it only when the manager has
        // no fragment for that position.
        return fragmentos.get(position);
    }

    @Override
    public int getCount() {
        return fragmentos.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titulos.get(position);
    }
}
