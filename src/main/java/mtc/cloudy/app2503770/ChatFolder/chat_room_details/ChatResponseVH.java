/*
 * Holds the response card and shows a ChatObject's text in its tv_response_text view.
 */
package mtc.cloudy.app2503770.ChatFolder.chat_room_details;

import android.view.View;
import android.widget.TextView;

import mtc.cloudy.app2503770.R;

public class ChatResponseVH extends BaseViewHolder {
    private TextView tvResponseText;
    public ChatResponseVH(View itemView) {
        super(itemView);
        // Found once per holder, and onBindView reuses it on every rebind.
        tvResponseText=itemView.findViewById(R.id.tv_response_text);
    }

    @Override
    public void onBindView(ChatObject chatObject) {
        tvResponseText.setText(chatObject.getText());
    }
}
