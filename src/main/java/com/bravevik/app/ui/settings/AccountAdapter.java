package com.bravevik.app.ui.settings;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.gkid.utils.GlideImageUtil;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.bravevik.app.R;

import java.util.List;

/**
 * Rows come from accounts, and in switch mode an "Add Account" row can follow them. All click
 * listeners are set in onBindViewHolder, not in the holders.
 */
public final class AccountAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final LayoutInflater inflater;
    public final OnAccountSelectListener listener; // Callback for item click

    public List<AccountUser> accounts;

    /**
     * 1 switch accounts
     * any other value: delete accounts
     */
    public int viewMode = 1;

    public AccountAdapter(Context context, OnAccountSelectListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * In mode 1, 3 accounts give 4 rows, the last being Add Account. 5 or more accounts give
     * exactly 5 rows with no add row, and accounts past the fifth are not shown. Other modes show
     * every account. No accounts gives 0 rows, so the add row needs at least one account.
     */
    @Override
    public final int getItemCount() {
        if (accounts == null || accounts.isEmpty()) {
            return 0; // No accounts, return 0 items
        } else {
            if (viewMode == 1) {
                if (accounts.size() >= 5) {
                    return 5; // Limit to 5 items in mode 1 if 5 or more accounts
                } else {
                    return accounts.size() + 1; // Add 1 for the "Add Account" item if less than 5 accounts
                }
            } else {
                return accounts.size(); // In other modes, return account count
            }
        }
    }

    @Override
    public final int getItemViewType(int position) {

        if (accounts == null || accounts.isEmpty()) {
            // Only reachable when there are zero rows, so this type is never inflated.
            return super.getItemViewType(position); // Use default view type if no accounts
        } else {
            if (viewMode == 1) {
                // This must agree with getItemCount: the add row exists only in mode 1 with fewer
                // than 5 accounts, and it is always last.
                if (accounts.size() < 5 && position == getItemCount() - 1) {
                    return 3; // View type 3 for "Add Account" item at the last position (if < 5 accounts)
                } else {
                    return 2; // View type 2 for regular account items in mode 1 (or if >= 5 accounts)
                }
            } else {
                return 2; // View type 2 for all items in other view modes
            }
        }
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type other than 3, the default type included, gets an account row.
        if (viewType == 3) { // Add Account Item View Holder
            View view = inflater.inflate(R.layout.recycler_item_account_add, parent, false);
            return new AddAccountViewHolder(view);
        } else { // Regular Account Item View Holder (viewType == 2)
            View view = inflater.inflate(R.layout.recycler_item_account, parent, false);
            return new AccountViewHolder(view);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (accounts == null || accounts.isEmpty()) {
            return; // Nothing to bind if no accounts.
        }

        int viewType = getItemViewType(position);
        if (viewType == 3) { // Add Account Item
            AddAccountViewHolder addAccountViewHolder = (AddAccountViewHolder) holder;
            addAccountViewHolder.itemView.setOnClickListener(new com.fenratia.gkid.utils.DebouncedClickListener() {
                @Override
                public final void onNoDoubleClick(View v) {
                    if (listener == null) return;
                    // A null user tells the listener this is the add row.
                    listener.onAccountAction(position, null, viewMode); // Pass null for add account
                }
            });


        } else { // Regular Account Item (viewType == 2)
            AccountViewHolder accountViewHolder = (AccountViewHolder) holder;
            // The listeners below capture position at bind time, so a change to accounts needs a
            // notify call before clicks report the right index.
            AccountUser user = accounts.get(position);

            // Set user info
            accountViewHolder.nameText.setText(user.user.user_info.getNick_name());
            // Official cooperation accounts show a fixed label. Otherwise the phone is shown, and
            // then the login name.
            if (user.user.user_info.isOfficial_cooperation()) {
                accountViewHolder.accountText.setText("官方合作学校账号");
            } else {
                if (!TextUtils.isEmpty(user.user.user_info.getPhone())) {
                    accountViewHolder.accountText.setText(user.user.user_info.getPhone());
                } else if (!TextUtils.isEmpty(user.user.user_info.getLogin_name())) {
                    accountViewHolder.accountText.setText(user.user.user_info.getLogin_name());
                }
            }

            final String avatarUrl = user.user.user_info == null ? null : user.user.user_info.getHead_img_url();
            if (!TextUtils.isEmpty(avatarUrl)) {
                GlideImageUtil.loadRoundedUrl(accountViewHolder.avatarView, avatarUrl);
            }

            // Both listeners are set or cleared on every bind because holders are recycled between
            // modes, and a leftover one would act in the wrong mode.
            if (viewMode == 1) { // Switch mode
                accountViewHolder.deleteView.setVisibility(View.GONE);
                if (user.isUsing) {
                    accountViewHolder.usingTag.setVisibility(View.VISIBLE);
                    accountViewHolder.checkIcon.setVisibility(View.VISIBLE);
                } else {
                    accountViewHolder.usingTag.setVisibility(View.GONE);
                    accountViewHolder.checkIcon.setVisibility(View.GONE);
                }
                accountViewHolder.deleteView.setOnClickListener(null); // Remove delete listener in mode 1
                accountViewHolder.itemView.setOnClickListener(new com.fenratia.gkid.utils.DebouncedClickListener() {
                    @Override
                    public final void onNoDoubleClick(View v) {
                        if (user.isUsing) {
                            return; // Ignore click on current account
                        }
                        if (listener == null) return;
                        listener.onAccountAction(position, user, viewMode); // Pass user for switch
                    }
                });
            } else { // Delete mode
                accountViewHolder.deleteView.setVisibility(View.VISIBLE);
                accountViewHolder.checkIcon.setVisibility(View.GONE);
                accountViewHolder.usingTag.setVisibility(View.GONE);

                accountViewHolder.deleteView.setOnClickListener(new com.fenratia.gkid.utils.DebouncedClickListener() {
                    @Override
                    public final void onNoDoubleClick(View v) {
                        // The account in use cannot be deleted; the toast asks the user to log out
                        // first.
                        if (user.isUsing) {
                            Toast.makeText(context, "正在使用此账号，请退出登录", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (listener == null) return;
                        listener.onAccountAction(position, user, viewMode); // Pass user for delete
                    }
                });
                accountViewHolder.itemView.setOnClickListener(null); // Remove item click listener in delete mode

            }
        }
    }



    public static final class AddAccountViewHolder extends RecyclerView.ViewHolder {

        public AddAccountViewHolder(View itemView) {
            super(itemView);
            ImageView iconImageView = itemView.findViewById(R.id.add_icon);
            // No need to set click listener here, handled in onBindViewHolder
        }
    }

    public static final class AccountViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatarView;
        public final TextView nameText;
        public final TextView usingTag;
        public final TextView accountText;
        public final TextView deleteView;
        public final ImageView checkIcon;

        public AccountViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.image_avatar);
            nameText = itemView.findViewById(R.id.text_name);
            usingTag = itemView.findViewById(R.id.text_using);
            accountText = itemView.findViewById(R.id.text_account);
            deleteView = itemView.findViewById(R.id.text_delete);
            checkIcon = itemView.findViewById(R.id.icon_check);
            // No need to set click listener here, handled in onBindViewHolder
        }
    }

    public interface OnAccountSelectListener {
        /**
         * user is null only for the add row, and viewMode tells the listener whether the action is
         * a switch or a delete.
         */
        void onAccountAction(final int position, final AccountUser user, final int viewMode);
    }
}
