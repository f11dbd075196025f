/*
 * Base for chat row holders: ChatAdapter binds a row by passing its ChatObject to onBindView.
 */
package mtc.cloudy.app2503770.ChatFolder.chat_room_details;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBindView(ChatObject chatObject);
}
