/*
 * Binds notification entries to rows that slide horizontally to reveal a view action and a delete
 * action behind the foreground content. Each bound row gets a fresh ScrollListener that records
 * touch state and scroll direction. On release it picks one of four 300 ms timer animations that
 * settle the row at 0 (closed) or actionWidth (open), while a fling posts ScrollReturnTask or
 * ScrollResetTask instead. Rows left fully open are closed later by scheduleScrollReturn. Taps on
 * the foreground or on the view action go to the LockCallback, and the delete action sends the
 * entry's key to IosNotificationService.
 */
package ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice.IosNotificationService;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_view.IosHorizontalScrollView;

import java.util.ArrayList;
import java.util.Objects;

import lock.LockCallback;
import model.ControlItem;

public final class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Scroll offset at which a row counts as fully open: the side margin plus the action view's
     * width, computed once in the constructor.
     */
    public int actionWidth;
    public LockCallback callback;
    public Context context;
    public ArrayList<ControlItem> listItems;
    /**
     * Width given to each row's foreground view: the screen width minus the side margin on both
     * sides.
     */
    public int scrollWidth;

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public CategoryViewHolder(View itemView) {
            super(itemView);
            ImageButton iB_CategoryIcon = (ImageButton) itemView.findViewById(R.id.ib_category_icon);
            TextView tV_Category = (TextView) itemView.findViewById(R.id.tv_category);
        }
    }

    /**
     * The item view itself is the horizontal scroll view, so the layout's root must be an
     * IosHorizontalScrollView or the cast in the constructor fails.
     */
    public final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public View actionView;
        public ImageView icon;
        public View foregroundView;
        public IosHorizontalScrollView scrollView;
        public TextView packageName;
        public TextView content;
        public TextView timestamp;
        public TextView title;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            this.scrollView = (IosHorizontalScrollView) itemView;
            this.icon = (ImageView) itemView.findViewById(R.id.iv_itemIcon);
            this.packageName = (TextView) itemView.findViewById(R.id.tv_item_packagename);
            this.timestamp = (TextView) itemView.findViewById(R.id.tv_item_timeslap);
            this.title = (TextView) itemView.findViewById(R.id.tv_itemtitle);
            this.content = (TextView) itemView.findViewById(R.id.tv_itemcontent);
            this.actionView = itemView.findViewById(R.id.ios_notification_action);
            this.foregroundView = itemView.findViewById(R.id.ios_notification_forcegroundview);
            this.foregroundView.setClickable(true);
        }
    }

    /**
     * Per-row swipe state shared by the snap tasks, the fling tasks and their timers. animating is
     * set when a snap or fling starts and cleared when its animation ends, which stops snapToEdge
     * from starting a second animation on top of it.
     */
    public final class ScrollListener implements IosHorizontalScrollView.HorizontalScrollListener {
        public boolean animating = false;
        /**
         * Sign of the last scroll step: 1 while the offset grows toward actionWidth (opening), -1
         * while it shrinks, and 0 after a snap ends.
         */
        public int direction = 0;
        public final NotificationViewHolder holder;
        /**
         * True between onTouchDown and onTouchUp. Each snap timer checks it on every tick and
         * stops once the user grabs the row again.
         */
        public boolean touching = false;

        /**
         * Opens the row from startX to actionWidth over 300 ms after a release made while moving
         * toward open.
         */
        final class ForwardSnapTask implements Runnable {
            private final ScrollListener scrollListener;
            private final int startX;

            final class ForwardSnapTimer extends CountDownTimer {
                private final ForwardSnapTask task;

                ForwardSnapTimer(ForwardSnapTask task) {
                    // 300 ms in total with a 1 ms tick interval. Real tick spacing depends on the
                    // main looper, so each tick works out its position from the time left rather
                    // than stepping by a fixed amount.
                    super(300, 1);
                    this.task = task;
                }

                @Override
                public final void onFinish() {
                    // Lands exactly on actionWidth because the last tick may stop short, and
                    // scheduleScrollReturn only closes a row whose offset equals actionWidth.
                    this.task.scrollListener.holder.scrollView.scrollTo(NotificationAdapter.this.actionWidth, 0);
                    NotificationAdapter.this.scheduleScrollReturn(this.task.scrollListener.holder.scrollView);
                    // Clearing direction and animating lets the next release start a new snap.
                    this.task.scrollListener.direction = 0;
                    this.task.scrollListener.animating = false;
                }

                @Override
                public final void onTick(long millisUntilFinished) {
                    if (this.task.scrollListener.touching) {
                        cancel();
                    } else {
                        // Linear interpolation from startX to actionWidth. With startX 120,
                        // actionWidth 300 and 150 ms left, x = 150 * 180 / 300 + 120 = 210.
                        this.task.scrollListener.holder.scrollView.scrollTo((int) ((300L - millisUntilFinished) * (NotificationAdapter.this.actionWidth - this.task.startX) * 1.0F / 300.0F + this.task.startX), 0);
                    }
                }
            }

            public ForwardSnapTask(ScrollListener scrollListener, int startX) {
                this.scrollListener = scrollListener;
                this.startX = startX;
            }

            @Override
            public final void run() {
                new ForwardSnapTimer(this).start();
            }
        }

        /**
         * Closes the row from startX to 0 over 300 ms after a release made while moving toward
         * open but short of a third of actionWidth.
         */
        final class BackSnapTask implements Runnable {
            private final ScrollListener scrollListener;
            private final int startX;

            final class BackSnapTimer extends CountDownTimer {
                private boolean cancelled = false;
                private final BackSnapTask task;

                BackSnapTimer(BackSnapTask task) {
                    super(300, 1);
                    this.task = task;
                }

                @Override
                public final void onFinish() {
                    if (!this.cancelled) {
                        this.task.scrollListener.holder.scrollView.scrollTo(0, 0);
                        this.task.scrollListener.direction = 0;
                        this.task.scrollListener.animating = false;
                    }
                }

                @Override
                public final void onTick(long millisUntilFinished) {
                    if (this.task.scrollListener.touching) {
                        cancel();
                        // The flag makes any tick or onFinish still delivered after cancel() do
                        // nothing, so a grabbed row is neither moved nor has its listener flags
                        // reset.
                        this.cancelled = true;
                    } else if (!this.cancelled) {
                        // Linear interpolation from startX down to 0. With startX 90 and 100 ms
                        // left, x = 90 - 90 * 200 / 300 = 30.
                        this.task.scrollListener.holder.scrollView.scrollTo((int) (((float) this.task.startX) - ((((float) this.task.startX) * (300.0f - ((float) millisUntilFinished))) / 300.0f)), 0);
                    }
                }
            }

            public BackSnapTask(ScrollListener scrollListener, int startX) {
                this.scrollListener = scrollListener;
                this.startX = startX;
            }

            @Override
            public final void run() {
                new BackSnapTimer(this).start();
            }
        }

        /**
         * Same closing animation as BackSnapTask. It is used when the release comes while not
         * moving toward open and the offset is at most two thirds of actionWidth.
         */
        final class ReturnSnapTask implements Runnable {
            private final ScrollListener scrollListener;
            private final int startX;

            final class ReturnSnapTimer extends CountDownTimer {
                private boolean cancelled = false;
                private final ReturnSnapTask task;

                ReturnSnapTimer(ReturnSnapTask task) {
                    super(300, 1);
                    this.task = task;
                }

                @Override
                public final void onFinish() {
                    if (!this.cancelled) {
                        this.task.scrollListener.holder.scrollView.scrollTo(0, 0);
                        this.task.scrollListener.direction = 0;
                        this.task.scrollListener.animating = false;
                    }
                }

                @Override
                public final void onTick(long millisUntilFinished) {
                    if (this.task.scrollListener.touching) {
                        this.cancelled = true;
                        cancel();
                    } else if (!this.cancelled) {
                        this.task.scrollListener.holder.scrollView.scrollTo((int) (((float) this.task.startX) - ((((float) this.task.startX) * (300.0f - ((float) millisUntilFinished))) / 300.0f)), 0);
                    }
                }
            }

            public ReturnSnapTask(ScrollListener scrollListener, int startX) {
                this.scrollListener = scrollListener;
                this.startX = startX;
            }

            @Override
            public final void run() {
                new ReturnSnapTimer(this).start();
            }
        }

        /**
         * Same opening animation as ForwardSnapTask, but its ticks and onFinish are guarded by a
         * cancelled flag. It is used when the release comes while not moving toward open yet the
         * offset is still past two thirds of actionWidth.
         */
        final class EdgeSnapTask implements Runnable {
            private final ScrollListener scrollListener;
            private final int startX;

            final class EdgeSnapTimer extends CountDownTimer {
                private boolean cancelled = false;
                private final EdgeSnapTask task;

                EdgeSnapTimer(EdgeSnapTask task) {
                    super(300, 1);
                    this.task = task;
                }

                @Override
                public final void onFinish() {
                    if (!this.cancelled) {
                        this.task.scrollListener.holder.scrollView.scrollTo(NotificationAdapter.this.actionWidth, 0);
                        // Starts the delayed auto-close now that the row sits fully open.
                        NotificationAdapter.this.scheduleScrollReturn(this.task.scrollListener.holder.scrollView);
                        this.task.scrollListener.direction = 0;
                        this.task.scrollListener.animating = false;
                    }
                }

                @Override
                public final void onTick(long millisUntilFinished) {
                    if (this.task.scrollListener.touching) {
                        this.cancelled = true;
                        cancel();
                    } else if (!this.cancelled) {
                        this.task.scrollListener.holder.scrollView.scrollTo((int) ((300L - millisUntilFinished) * (NotificationAdapter.this.actionWidth - this.task.startX) * 1.0F / 300.0F + this.task.startX), 0);
                    }
                }
            }

            public EdgeSnapTask(ScrollListener scrollListener, int startX) {
                this.scrollListener = scrollListener;
                this.startX = startX;
            }

            @Override
            public final void run() {
                new EdgeSnapTimer(this).start();
            }
        }

        public ScrollListener(NotificationViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public final void onTouchDown() {
            this.touching = true;
        }

        @Override
        public final void onScrollChanged(int x, int oldX) {
            // Only the sign is kept: moving from 140 to 150 gives 1, from 150 to 140 gives -1, and
            // no change gives 0.
            this.direction = Integer.signum(x - oldX);
        }

        @Override
        public final void onTouchUp() {
            // Cleared before snapToEdge runs so the timer it starts is not cancelled on its first
            // tick.
            this.touching = false;
            snapToEdge();
        }

        // A fling opens the row fully or closes it, and the release that follows starts no snap.
        @Override
        public final void onFling(int velocityX) {
            // Setting the flag here is what makes the following onTouchUp skip its snap; the
            // posted task clears it once its scroll has had time to settle.
            this.animating = true;
            // A positive velocity opens the row fully, and zero or a negative velocity closes it.
            if (velocityX > 0) {
                this.holder.scrollView.post(new ScrollReturnTask(this));
            } else {
                this.holder.scrollView.post(new ScrollResetTask(this));
            }
        }

        // Animates the item fully open or closed, depending on the drag direction and distance
        public final void snapToEdge() {
            if (!this.animating) {
                this.animating = true;
                int x = this.holder.scrollView.getScrollX();
                // While moving toward open, the threshold is a third of actionWidth. With
                // actionWidth 300, releasing at 120 (at least 100) opens fully, and releasing at
                // 80 closes.
                if (this.direction > 0) {
                    if (x >= NotificationAdapter.this.actionWidth / 3) {
                        this.holder.scrollView.post(new ForwardSnapTask(this, x));
                        return;
                    } else {
                        this.holder.scrollView.post(new BackSnapTask(this, x));
                        return;
                    }
                } else if (this.holder.scrollView.getScrollX() <= (NotificationAdapter.this.actionWidth * 2) / 3) {
                    // Not moving toward open, direction 0 included: the threshold is two thirds of
                    // actionWidth. With actionWidth 300, releasing at 200 or less closes the row.
                    this.holder.scrollView.post(new ReturnSnapTask(this, x));
                    return;
                } else {
                    // Past two thirds, for example at 220 with actionWidth 300, the row goes back
                    // to fully open.
                    this.holder.scrollView.post(new EdgeSnapTask(this, x));
                    return;
                }
            }
            // Reached only while animating is true, since every branch above returns. The stale
            // direction is dropped so it cannot steer a later snap.
            this.direction = 0;
        }
    }

    /**
     * Posted by onFling for a positive velocity. It animates the row to actionWidth, then after
     * 300 ms releases the listener's flags and starts the delayed auto-close.
     */
    public final class ScrollReturnTask implements Runnable {
        public final ScrollListener listener;

        public ScrollReturnTask(ScrollListener listener) {
            this.listener = listener;
        }

        @Override
        public final void run() {
            // autoScrollReturn is kept on only for the 300 ms this scripted scroll is given, and
            // the delayed runnable below clears it.
            this.listener.holder.scrollView.setAutoScrollReturn(true);
            this.listener.holder.actionView.setAlpha(1.0f);
            this.listener.holder.scrollView.smoothScrollTo(NotificationAdapter.this.actionWidth, 0);
            this.listener.holder.scrollView.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // touching is cleared along with animating, so no stale touch state cancels a
                    // later snap timer or blocks the next gesture.
                    ScrollReturnTask.this.listener.touching = false;
                    ScrollReturnTask.this.listener.animating = false;
                    ScrollReturnTask.this.listener.holder.scrollView.setAutoScrollReturn(false);
                    // The 8-second check starts only after the scroll has had its 300 ms to reach
                    // actionWidth.
                    NotificationAdapter.this.scheduleScrollReturn(ScrollReturnTask.this.listener.holder.scrollView);
                }
            }, 300);
        }
    }

    /**
     * Both widths are computed once from resources and the full display width. With a 1080 px
     * screen, a 24 px side margin and a 276 px action view, scrollWidth is 1032 and actionWidth is
     * 300.
     */
    public NotificationAdapter(Context context, ArrayList<ControlItem> lists, LockCallback callback) {
        this.context = context;
        this.listItems = lists;
        int marginSide = context.getResources().getDimensionPixelSize(R.dimen.lock_home_margin_recycleitems);
        this.scrollWidth = Resources.getSystem().getDisplayMetrics().widthPixels - (marginSide * 2);
        this.actionWidth = marginSide + context.getResources().getDimensionPixelSize(R.dimen.lock_home_notification_actionview_width);
        this.callback = callback;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The click listeners below capture this position and read the list again at that index
        // when tapped.
        ControlItem listItem = this.listItems.get(position);
        getItemViewType(position);
        NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
        // A null entry fails here with NullPointerException before any view is changed.
        Objects.requireNonNull(listItem);
        // Replaces content left over from the previous binding of a recycled holder.
        viewHolder.icon.setImageDrawable(listItem.icon);
        viewHolder.packageName.setText(listItem.packageLabel);
        Log.e("Error", "onBindViewHolder: " + listItem.key);
        viewHolder.timestamp.setText(listItem.time);
        viewHolder.title.setText(listItem.title);
        viewHolder.content.setText(listItem.content);
        // Each bind replaces the action listeners, so a recycled holder's buttons act on the entry
        // it was bound to last.
        viewHolder.actionView.findViewById(R.id.ios_notification_viewaction).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // autoScrollReturn is held for 400 ms while the row scrolls closed after the tap.
                viewHolder.scrollView.setAutoScrollReturn(true);
                Objects.requireNonNull(NotificationAdapter.this.listItems.get(position));
                // true marks a tap on the view action; the foreground tap below passes false.
                NotificationAdapter.this.callback.onNotificationClick(true);
                viewHolder.scrollView.smoothScrollTo(0, 0);
                viewHolder.scrollView.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        viewHolder.scrollView.setAutoScrollReturn(false);
                    }
                }, 400);
            }
        });
        viewHolder.actionView.findViewById(R.id.ios_notification_deleteaction).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                viewHolder.scrollView.setAutoScrollReturn(true);
                // The service receives a one-element list holding this entry's key under the
                // deletenotification extra, and the row is then scrolled closed.
                Intent intent = new Intent(NotificationAdapter.this.context, IosNotificationService.class);
                ArrayList<String> keys = new ArrayList<>();
                keys.add(Objects.requireNonNull(NotificationAdapter.this.listItems.get(position)).key);
                intent.putStringArrayListExtra("com.android.lockscreen.deletenotification", keys);
                NotificationAdapter.this.context.startService(intent);
                viewHolder.scrollView.smoothScrollTo(0, 0);
                viewHolder.scrollView.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        viewHolder.scrollView.setAutoScrollReturn(false);
                    }
                }, 400);
            }
        });
        viewHolder.foregroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Exceptions, such as an index that is out of range because the list changed after
                // binding, are printed and swallowed so the tap does not crash.
                try {
                    Objects.requireNonNull(NotificationAdapter.this.listItems.get(position));
                    NotificationAdapter.this.callback.onNotificationClick(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // A new ScrollListener on each bind discards swipe state left from the holder's previous
        // entry.
        viewHolder.scrollView.setHorizontalScrollViewListener(new ScrollListener(viewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 builds a category row, type 1 a notification row, and any other type yields null.
        if (viewType == 0) {
            View categoryItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.ios_category_list_item, parent, false);
            return new CategoryViewHolder(categoryItem);
        } else if (viewType != 1) {
            return null;
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ios_notifyitem, parent, false);
            View forgroundView = itemView.findViewById(R.id.ios_notification_forcegroundview);
            // The width is set before the holder is built so the foreground spans the row's
            // visible width at scroll offset 0.
            forgroundView.getLayoutParams().width = this.scrollWidth;
            return new NotificationViewHolder(itemView);
        }
    }

    @Override
    public final int getItemCount() {
        return this.listItems.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Throws NullPointerException for a null entry; every other entry is a notification row.
        Objects.requireNonNull(this.listItems.get(position));
        return 1;
    }

    // Closes the item again after 8 seconds if its actions are still fully shown
    public final void scheduleScrollReturn(final IosHorizontalScrollView scrollView) {
        scrollView.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Exact equality means a row the user has since dragged, or that another animation
                // has moved, is left alone.
                if (scrollView.getScrollX() == NotificationAdapter.this.actionWidth) {
                    // The flag covers the 700 ms this smooth close is given.
                    scrollView.setAutoScrollReturn(true);
                    scrollView.smoothScrollTo(0, 0);
                    scrollView.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            scrollView.setAutoScrollReturn(false);
                        }
                    }, 700);
                }
            }
        }, 8000);
    }
}
