/*
 * Builds its view in code rather than from a layout: a vertical RecyclerView fed the chapters of
 * the module given to setModule.
 */
package com.mirorix.ybsflz.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mirorix.ybsflz.adapter.RvModuleCourseAdapter;
import com.mirorix.ybsflz.bean.SubjectData;

import base.BaseFragment2;

/** One module tab of the home page: the module's chapters as course cards. */
public class CourseListItemFragment extends BaseFragment2 {
    private SubjectData.ModulesBean module;

    /**
     * Must be called before the view is created, because createView reads module.getChapters()
     * without a null check.
     */
    public void setModule(SubjectData.ModulesBean module) {
        this.module = module;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        RecyclerView rv = new RecyclerView(context);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(new RvModuleCourseAdapter(context, module.getChapters()));
        return rv;
    }
}
