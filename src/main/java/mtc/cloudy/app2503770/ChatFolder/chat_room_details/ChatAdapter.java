/*
 * Shows a list of ChatObject rows in a RecyclerView and picks each row's card from the object's
 * getType: 0 gives chat_card1 with ChatInputVH, and any other value gives chat_card2 with
 * ChatResponseVH. The two set_ methods append a message, refresh the list and ask the view to
 * scroll down.
 */
package mtc.cloudy.app2503770.ChatFolder.chat_room_details;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import mtc.cloudy.app2503770.R;

public class ChatAdapter  extends
        RecyclerView.Adapter<BaseViewHolder>{

    /**
     * Held as passed, not copied, so items added to this same list elsewhere also show after the
     * next notify call.
     */
    private ArrayList<ChatObject> chatObjects;

    public ChatAdapter(ArrayList<ChatObject> chatObjects) {
        this.chatObjects = chatObjects;

    }

    /**
     * Appends a ChatInput (type 0, drawn on chat_card1). notifyDataSetChanged rebinds every row,
     * then the view scrolls so the new last row is visible.
     */
    public void set_me_massage(String input_text , ChatContract.View view){

        ChatObject input_text_message=new ChatInput();
        input_text_message.setText(input_text);
        chatObjects.add(input_text_message);
        notifyDataSetChanged();
        view.scrollChatDown();
    }

    /**
     * Same steps as set_me_massage, but appends a ChatResponse, type 1, drawn on chat_card2.
     */
    public void set_sender_massage(String input_text , ChatContract.View view){

        ChatObject input_text_message=new ChatResponse();
        input_text_message.setText(input_text);
        chatObjects.add(input_text_message);
        notifyDataSetChanged();
        view.scrollChatDown();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater=LayoutInflater.from(viewGroup.getContext());
        switch (viewType){
            // input card
            case 0:
                View chatInputCard=inflater.inflate(R.layout.chat_card1,viewGroup,false);
                return new ChatInputVH(chatInputCard);
            // response card
            case 1:


                View chatResponseCard=inflater.inflate(R.layout.chat_card2,viewGroup,false);
                return new ChatResponseVH(chatResponseCard);

            // Any type other than 0 or 1 also gets the response card.
            default: {
                 chatResponseCard=inflater.inflate(R.layout.chat_card2,viewGroup,false);
                return new ChatResponseVH(chatResponseCard);
            }
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        baseViewHolder.onBindView(chatObjects.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return chatObjects.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return chatObjects.size();
    }
}
