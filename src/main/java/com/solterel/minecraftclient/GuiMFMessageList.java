/*
 * Mail screen holding two slot lists, one for conversations and one for the messages of the
 * selected conversation, and both receive this screen. conversations holds one page of objects,
 * each with an _id and a user_msgs array, and unread holds ids. A conversation selected
 * automatically is marked read through FFM when its id is in unread. Sending calls FFM.addMessage
 * and also appends to the local user_msgs, so the list grows without a reload. The paging and
 * refresh buttons call FFM.getMessages, and updateConversations swaps in a new array while trying
 * to keep the selection.
 */
package com.solterel.minecraftclient;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.entity.player.EntityPlayer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.lwjgl.input.Keyboard;

public class GuiMFMessageList extends GuiScreen
{

    private GuiSlotMFMessageList slotContainer;
    public GuiSlotMFMessageInList messageSlotContainer;
    public JSONArray conversations;
    public JSONArray unread;
    /**
     * -1 means no selection. The draw pass then skips the message list and field and sets the send
     * button's field_73748_h false.
     */
    public int selectedConversation = -1;
    /**
     * Index in display order, which getMessage maps back to storage. Any value other than -1 makes
     * each draw set the delete button's field_73742_g true.
     */
    public int selectedMessage = -1;
    private GuiTextField messageField;
    /**
     * Zero-based page number, shown to the user as convPage + 1.
     */
    public int convPage;

    public GuiMFMessageList(EntityPlayer player, JSONArray conversations, JSONArray unreadConversations, GuiScreen prevScreen, Object[] info)
    {
        this.conversations = conversations;
        unread = unreadConversations;
        // info[0] must be an Integer, because it is unboxed here and anything else throws.
        convPage = (Integer)info[0];
    }
    /**
     * Actions
     */
    public void func_73875_a(GuiButton button)
    {
        // Ids match the order in which func_73866_w_ adds the buttons, which is also their index
        // in field_73887_h.
        switch (button.field_73741_f)
        {
            default:
                break;
            
            case 0:
            	FFM.openGUI();
                break;
            
            case 1:
            	FFM.deleteMessage(this.getMessage(this.selectedMessage));
            break;
            
            case 2:
            	try{
            		JSONObject conversation = this.getConversation(this.selectedConversation);
            		String conversationId = conversation.getString("_id");
            		String msg = messageField.func_73781_b();
            		FFM.addMessage(conversationId,msg);
            		// The stored array is reversed, the new message is appended, and the array is
            		// reversed again, so the new entry lands at index 0. For example, [c,b,a]
            		// becomes [a,b,c], then [a,b,c,d], then [d,c,b,a]. Through getMessage it is
            		// shown last.
            		JSONArray userMsgs = conversation.getJSONArray("user_msgs");
            		JSONArray newUserMsgs = new JSONArray();
                	for(int i=0;i<userMsgs.length();i++){
                		newUserMsgs.put(i, userMsgs.get(userMsgs.length()-i-1));
                	}
                	userMsgs = newUserMsgs;
                	newUserMsgs = new JSONArray();
            		// The timestamp is stored as a string of epoch milliseconds, and the sender is
            		// FFM.username.
            		userMsgs.put(new JSONObject().put("timestamp",String.valueOf(System.currentTimeMillis())).put("msg", msg).put("sender", FFM.username));
					for(int i=0;i<userMsgs.length();i++){
                		newUserMsgs.put(i, userMsgs.get(userMsgs.length()-i-1));
                	}
                	userMsgs = newUserMsgs;
            		conversation.put("user_msgs",userMsgs);
            		conversations.put(this.selectedConversation, conversation);
            		messageField.func_73782_a("");
            		// Adds one slotHeight to amountScrolled to account for the extra row.
            		messageSlotContainer.amountScrolled +=  messageSlotContainer.slotHeight;
            	} catch (Exception e){
            		e.printStackTrace();
            	}
            break;
            case 3:
            	// Previous page. The draw pass sets this button's field_73748_h only when convPage
            	// is not 0.
            	FFM.getMessages(this.convPage-1);
            break;
            case 4:
            	FFM.getMessages(this.convPage+1);
            break;
            case 5:
            	// Refresh reloads the same page.
            	FFM.getMessages(this.convPage);
            break;
        }
    }

    /**
     * Index 1 is the delete button. The next draw sets its flag again if selectedMessage is still
     * not -1.
     */
    public void disableDeleteButton(){
    	((GuiButton)this.field_73887_h.get(1)).field_73742_g = false;
    }
    /**
     * Draws the screen and all the components in it.
     */
    public void func_73863_a(int x, int y, float f)
    {
        FFM.drawSlotBg(this.field_73880_f,this.field_73881_g,false);
		if(this.slotContainer != null) this.slotContainer.drawScreen(x, y, f);
		if(this.messageSlotContainer != null && this.selectedConversation != -1) { 
			this.messageSlotContainer.drawScreen(x, y, f);
			this.messageField.func_73795_f();
			
		}
		FFM.drawSlotBg(this.field_73880_f,this.field_73881_g,true);
        super.func_73863_a(x, y, f);
        try{
			// Both paging buttons get field_73748_h false only on page 0 with at most 19
			// conversations. Otherwise next is flagged true, previous is flagged only off page 0,
			// and the page label is drawn. For example, 25 conversations on page 0 give previous
			// false and next true, with label number 1.
			if(this.getConversationsSize() <= 19 && this.convPage == 0){
				((GuiButton)this.field_73887_h.get(3)).field_73748_h = false;
				((GuiButton)this.field_73887_h.get(4)).field_73748_h = false;
			} else {
				((GuiButton)this.field_73887_h.get(3)).field_73748_h = this.convPage != 0;
				((GuiButton)this.field_73887_h.get(4)).field_73748_h = true;
				// The label starts at x 40, the same base func_73866_w_ uses to put the next
				// button just past it.
				func_73731_b(this.field_73886_k,T.get("gui.page")+" "+(this.convPage+1),40, this.field_73881_g - 16, 16777215);
			}
		} catch(Exception e){
			e.printStackTrace();
		}
        // A 100-wide box centred on the screen, with the title starting 23 pixels inside its left
        // edge.
        FFM.drawBox(this.field_73880_f/2-50, 4, 100, 20, false, 0, true, 0);
        this.func_73731_b(this.field_73886_k,T.get("menu.mailChest"),this.field_73880_f/2-50+23,9, 16777215);
        try{
        	if(this.selectedMessage!=-1){
        		((GuiButton)this.field_73887_h.get(1)).field_73742_g = true;
        	}
        	if(this.selectedConversation!=-1){
        		((GuiButton)this.field_73887_h.get(2)).field_73748_h = true;
        	} else {
        		((GuiButton)this.field_73887_h.get(2)).field_73748_h = false;
        	}
        } catch (Exception e){
        	
        }
    }

    /**
     * Gets the conversation in the list by the given index.
     */
    public JSONObject getConversation(int number)
    {
    	// Prints the trace and returns null for an index out of range or a non-object entry.
    	// Callers that read from the result land in their own catch.
    	try{
        	return this.conversations.getJSONObject(number);
    	} catch (Exception e){
    		e.printStackTrace();
    		return null;
    	}
    }

    /**
     * Get the size of the existing conversation list.
     */
    public int getConversationsSize()
    {
        return this.conversations.length();
    }
    /**
     * Gets the message in the selected conversation by the given index.
     */
    public JSONObject getMessage(int number)
    {
    	try{
        	// The display index counts from the end of user_msgs. With 5 messages, number 0 reads
        	// stored index 4 and number 4 reads index 0. No selection or any failure gives null.
        	JSONObject conversation = this.getConversation(this.selectedConversation);
        	JSONArray msgs = conversation.getJSONArray("user_msgs");
        	 return msgs.getJSONObject(this.getMessagesSize()-1-number);
    	} catch (Exception e){
    		e.printStackTrace();
    		return null;
    	}
    }

    /**
     * Get the size of the messages list in current conversation.
     */
    public int getMessagesSize()
    {
    	// Gives 0 when nothing is selected or user_msgs is missing, because the exception is
    	// caught.
    	try{
        	JSONObject conversation = this.getConversation(this.selectedConversation);
        	JSONArray msgs = conversation.getJSONArray("user_msgs");
        	 return msgs.length();
    	} catch (Exception e){
    		e.printStackTrace();
    	}
        return 0;
    }

    /**
     * Adds the buttons (and other controls) to the screen in question.
     */
    public void func_73866_w_()
    {
		this.messageField = new GuiTextField(this.field_73886_k, this.field_73880_f / 2 - 15, this.field_73881_g  - 50, 160, 20);
		this.messageField.func_73796_b(true);
		this.messageField.func_73804_f(100);
		// The slot lists are built before any button exists; both take this screen.
		this.slotContainer = new GuiSlotMFMessageList(this);
        this.slotContainer.resetScroll();
		this.messageSlotContainer = new GuiSlotMFMessageInList(this);
        this.field_73887_h.add(new GuiButton(0, this.field_73880_f - 60, this.field_73881_g - 22, 40, 20, T.get("gui.back")));
        this.field_73887_h.add(new GuiButton(1, this.field_73880_f - 110, this.field_73881_g - 22, 40, 20, T.get("gui.delete")));
        this.field_73887_h.add(new GuiButton(2, this.field_73880_f - 61, this.field_73881_g  - 50, 60, 20, T.get("gui.send")));
        ((GuiButton)this.field_73887_h.get(1)).field_73742_g = false;
        ((GuiButton)this.field_73887_h.get(2)).field_73742_g = false;
        ((GuiButton)this.field_73887_h.get(2)).field_73748_h = false;
        this.field_73887_h.add(new GuiButton(3, 23, this.field_73881_g - 22,14,20,"<"));
        // The next button sits 3 pixels past the page label, which starts at x 40. A label 30
        // pixels wide puts it at x 73.
        int nextX = 40+this.field_73886_k.func_78256_a(T.get("gui.page")+" "+(this.convPage+1))+3;
        this.field_73887_h.add(new GuiButton(4, nextX, this.field_73881_g - 22,14,20,">"));
        this.field_73887_h.add(new GuiButton(5, this.field_73880_f - 170, this.field_73881_g - 22, 50, 20, T.get("gui.refresh")));
        // With at least one conversation, the first is selected, marked read if its id is in
        // unread, and the send button is flagged. amountScrolled is then set to message count
        // times slotHeight (for example 8 × 20 = 160) before bindAmountScrolled runs.
        if(this.getConversationsSize() > 0) {
			this.selectedConversation = 0;
        	try{
        		// Stops at the first matching id, so markAsRead is called at most once.
        		for(int i=0;i<unread.length();i++){
        			String s = unread.getString(i);
        			if(s.equals(this.getConversation(0).getString("_id"))){
        				FFM.markAsRead(this.getConversation(0).getString("_id"), this);
        				break;
        			}
        		}
        	} catch (Exception e){}
			((GuiButton)this.field_73887_h.get(2)).field_73748_h = true;
			this.messageSlotContainer.amountScrolled = this.getMessagesSize() * this.messageSlotContainer.slotHeight;
            this.messageSlotContainer.bindAmountScrolled();
		}
    }

    /**
     * Fired when a key is typed.
     */
    protected void func_73869_a(char typedChar, int keyCode)
    {
    	super.func_73869_a(typedChar, keyCode);
    	// The key reaches the field first so the check below sees the new text. Send's
    	// field_73742_g becomes true only for trimmed text longer than one character: "hi"
    	// qualifies but " a " does not.
    	this.messageField.func_73802_a(typedChar, keyCode);
    	((GuiButton)this.field_73887_h.get(2)).field_73742_g = this.messageField.func_73781_b().trim().length() > 1;
        // Enter sends like the send button, and only while that button is enabled.
        if ((typedChar == '\r' || typedChar == '\3' || typedChar == '\n') && ((GuiButton)this.field_73887_h.get(2)).field_73742_g)
        {
            this.func_73875_a((GuiButton)this.field_73887_h.get(2));
        }
    }

    /**
     * Called when this GUI page is closed.
     */
    public void func_73874_b()
    {
        Keyboard.enableRepeatEvents(false);
    }

	/**
	 * If the old selection index is beyond the new array, selection resets to 0 with the same
	 * unread check as func_73866_w_. Otherwise the kept index is clicked again through the
	 * conversation list. Either way the message list is rescrolled to the new message count.
	 */
	public void updateConversations(JSONArray conversations) {
		if(this.selectedConversation > conversations.length()-1) {
			this.conversations = conversations;
			this.selectedConversation = 0;
			try{
        		for(int i=0;i<unread.length();i++){
        			String s = unread.getString(i);
        			if(s.equals(this.getConversation(0).getString("_id"))){
        				FFM.markAsRead(this.getConversation(0).getString("_id"), this);
        				break;
        			}
        		}
        	} catch (Exception e){}
            this.messageSlotContainer.amountScrolled = this.getMessagesSize() * this.messageSlotContainer.slotHeight;
            this.messageSlotContainer.bindAmountScrolled();
		} else {
			this.conversations = conversations;
			// Passes the kept index to the conversation list's elementClicked with false, instead
			// of setting the selection here.
			this.slotContainer.elementClicked(this.selectedConversation, false);
			this.messageSlotContainer.amountScrolled = this.getMessagesSize() * this.messageSlotContainer.slotHeight;
			this.messageSlotContainer.bindAmountScrolled();
		}
	}
	public void func_73876_c(){
		// messageField stays null until func_73866_w_ runs, so ticks before that are skipped.
		if(this.messageField != null) this.messageField.func_73780_a();
	}

}
