/**
 * A wrapper for the existing TextBox class that provides
 * a base interaction class.
 */
public class TextBoxWidget extends DefaultInteraction {
	protected TextBox textBox = new TextBox( 0 , ClientSession.getInstance().fontRenderer , 1 , 1 , 0 , 16);
	
	public TextBoxWidget(MutableVector2f context) {
		super(context);
	}

	@Override
	public void init() {
		textBox.setWidth((int)this.context.getX()-2);
		textBox.setHeight((int)this.context.getY()-2);
	}

	@Override
	public void handleEvent(boolean pointerWithin, Vector2f mousePos) {
		textBox.drawTextBox();
	}

	@Override
	public void handleEventWithData(boolean pointerWithin, Vector2f mousePos, Event event) {
		if(event instanceof ClickEvent) {
			ClickEvent clickEvent = (ClickEvent)event;
			if(textBox.mouseClicked((int)mousePos.getX()-1, (int)mousePos.getY()-1, clickEvent.index))
				event.markHandled();
		} else if(event instanceof KeyEvent) {
			if(event.handled)
				return;
			KeyEvent keyEvent = (KeyEvent) event;
			if(textBox.textboxKeyTyped(keyEvent.key, keyEvent.keyCode))
				event.markHandled();
		}
	}

	/**
	 * Sets the current text of the text box.
	 */
	public void setText(String text) {
		this.textBox.setText(text);
	}
	
	/**
	 * Returns the current text of the text box.
	 */
	public String getText() {
		return this.textBox.getText();
	}
	
	@Override
	public void onUpdate() {
		// do nothing
		
	}
}
