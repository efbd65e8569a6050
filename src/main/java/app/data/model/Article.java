/*
 * Holds an article whose content stays encrypted until first read. getContent then decrypts it
 * through the repository's cipher, converts its markup to HTML and stores the result, so later
 * reads skip both steps.
 */
package app.data.model;

public class Article {
	public final int order;
	public final String title;
	public String content = null;
	public boolean pinned;
	protected Boolean loaded = false;

	public Article(int order, String title, String content) {
		this.order = order;
		this.title = title;
		setContent(content);
	}

	public String getContent() {
		synchronized (loaded) {
			if (!loaded) {
				CalendarRepository cal = CalendarRepository.getInstance();
				assignContent(cal.decode(content), true);
				loaded = true;
			}
		}
		return content;
	}

	public void setContent(String value) {
		assignContent(value, false);
	}

	public void assignContent(String value, boolean decoded) {
		content = decoded ? RichText.formatMarkup(value) : value;
	}

	@Override
	public String toString() {
		return title;
	}
}
