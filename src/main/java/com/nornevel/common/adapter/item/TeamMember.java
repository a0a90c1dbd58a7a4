/*
 * Builds a team member list row that shows a name and an online dot, reusing a recycled row
 * through a holder stored as the view's tag.
 */
package com.nornevel.common.adapter.item;

import android.view.LayoutInflater;
import android.view.View;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public class TeamMember implements ListViewItem {

    private final String mName;
    public boolean isOnline = false;

    public TeamMember(final String name) {
        mName = name;
    }

    public TeamMember(final String name, final boolean online) {
        mName = name;
        isOnline = online;
    }

    @Override
    public View getView(final LayoutInflater inflater, View view) {

        TeamMemberHolder holder;

        // A recycled view must come from this method, since its tag is cast to TeamMemberHolder. A
        // new view is inflated with no parent, and its child lookups are cached in the holder.
        if (view == null) {
            view = inflater.inflate(R.layout.view_team_member_item, null);
            holder = new TeamMemberHolder();
            holder.tvName = (TextView)view.findViewById(R.id.tvName);
            holder.dot = view.findViewById(R.id.onlineIndicator);
            view.setTag(holder);
        } else {
            holder = (TeamMemberHolder)view.getTag();
        }

        holder.tvName.setText(mName);
        // GONE removes the dot's space entirely when the member is offline.
        holder.dot.setVisibility(isOnline ? View.VISIBLE : View.GONE);

        return view;
    }

    public static class TeamMemberHolder {
        TextView tvName;
        View dot;
    }
}
