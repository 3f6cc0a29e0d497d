/*
 * Switches between two fragments in one container with a pair of tab labels, hiding and showing
 * them rather than replacing them. Each fragment is added under a tag, "sta" or "end". On
 * recreation the tags let initFragment pick up the fragments the fragment manager restored instead
 * of adding duplicates. currentFragment tracks the visible one, so every switch hides exactly that
 * fragment before showing the target.
 */
package com.unicom.lygemergency.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.unicom.lygemergency.R;
import com.unicom.lygemergency.fragment.PeaceEndFragment;
import com.unicom.lygemergency.fragment.PeaceStaFragment;

public class EventPeaceActivity extends AppCompatActivity implements View.OnClickListener{
    private FrameLayout fm_container;
    private LinearLayout ll_menu;
    private TextView tv_tj,tv_end,tv_tj_bot,tv_end_bot;
    /**
     * These eager instances are used only when nothing was restored; initFragment swaps in
     * restored instances so the fields point at the fragments actually in the container.
     */
    private PeaceStaFragment peaceStaFragment = new PeaceStaFragment();
    private PeaceEndFragment peaceEndFragment = new PeaceEndFragment();
    /**
     * Always one of the two fragment fields; switchFragment hides it, so it must be set before the
     * first click.
     */
    private Fragment currentFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_peace);
        initView();
        initFragment();
        initClick();
    }

    private void initFragment() {
        FragmentTransaction ft= getSupportFragmentManager().beginTransaction();
        // Both lookups return null on a fresh start and return the saved fragments after a
        // configuration change or process restore.
        Fragment restoredSta=getSupportFragmentManager().findFragmentByTag("sta");
        Fragment restoredEnd=getSupportFragmentManager().findFragmentByTag("end");
        // A restored "end" fragment is hidden so that "sta" is the one visible after recreation,
        // matching currentFragment below.
        if (restoredEnd!=null){
            peaceEndFragment=(PeaceEndFragment) restoredEnd;
            ft.hide(restoredEnd);
        }
        if (restoredSta!=null){
            peaceStaFragment=(PeaceStaFragment) restoredSta;
            ft.show(restoredSta);
        }else{
            // The tag is what lets the lookup above find this fragment after recreation.
            ft.add(R.id.fm_container,peaceStaFragment,"sta");
        }
        currentFragment=peaceStaFragment;

        // Committed before show(), so the show call is not part of any committed transaction; the
        // first fragment is visible because it was added, or after recreation shown above.
        ft.commit();
        ft.show(peaceStaFragment);
    }

    private void initClick() {
        tv_tj.setOnClickListener(this);
        tv_end.setOnClickListener(this);
    }

    private void initView() {
        fm_container=findViewById(R.id.fm_container);
        tv_tj=findViewById(R.id.tv_tj);
        tv_end=findViewById(R.id.tv_end);
        tv_tj_bot=findViewById(R.id.tv_tj_bot);
        tv_end_bot=findViewById(R.id.tv_end_bot);
        ll_menu=findViewById(R.id.ll_menu);
    }

    /**
     * Each branch swaps the underline and text colours of the two labels, then switches fragments.
     * Clicks on any other view are ignored.
     */
    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.tv_tj){
            tv_end_bot.setVisibility(View.GONE);
            tv_tj_bot.setVisibility(View.VISIBLE);
            tv_end.setTextColor(getResources().getColor(R.color.colorText8A8C93));
            tv_tj.setTextColor(getResources().getColor(R.color.colorText4883F0));
            switchFragment(peaceStaFragment);
        } else if(view.getId()==R.id.tv_end){
            tv_end.setTextColor(getResources().getColor(R.color.colorText4883F0));
            tv_tj.setTextColor(getResources().getColor(R.color.colorText8A8C93));
            tv_tj_bot.setVisibility(View.GONE);
            tv_end_bot.setVisibility(View.VISIBLE);
            switchFragment(peaceEndFragment);
        }
    }

    /**
     * A fragment not yet in the manager is added with the tag that matches its field, so a later
     * recreation can find it. One already added is simply shown. Either way, the previous fragment
     * is hidden in the same transaction.
     */
    private void switchFragment(Fragment to) {
        FragmentTransaction ft= getSupportFragmentManager().beginTransaction();


        // On the first tap of the second tab, peaceEndFragment is not added, so it takes the add
        // branch. Later taps find it added and take the show branch.
        if(!to.isAdded()){
            ft.hide(currentFragment).add(R.id.fm_container,to,to==peaceEndFragment?"end":"sta").commit();
            Log.e("Flag", "还没添加呢");
        }else{
            ft.hide(currentFragment).show(to).commit();
            Log.e("Flag", "添加了( ⊙o⊙ )哇");
        }
        // Updated after the transaction is queued, so the next switch hides this fragment.
        currentFragment=to;
    }
}
