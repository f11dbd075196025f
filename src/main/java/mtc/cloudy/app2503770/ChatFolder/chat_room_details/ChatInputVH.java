/*
 * Holds the input card and shows a ChatObject's text in its tv_input_text view.
 */
package mtc.cloudy.app2503770.ChatFolder.chat_room_details;

import android.view.View;
import android.widget.TextView;

import mtc.cloudy.app2503770.R;

public class ChatInputVH extends BaseViewHolder {
    private TextView tvInputText;

    public ChatInputVH(View itemView) {
        super(itemView);
        // Looked up once here, so each rebind only sets the text.
        tvInputText=itemView.findViewById(R.id.tv_input_text);
    }

    @Override
    public void onBindView(ChatObject chatObject) {
        tvInputText.setText(chatObject.getText());
    }
}
