/*
 * Reads pipe-separated asset files line by line into per-month commemorations, holidays, articles
 * and stories. Text fields are decrypted with the shared cipher as each record is parsed. Each
 * collection loads on its first request and is then kept in the instance. Any read or parse error
 * is rethrown as an unchecked RuntimeException.
 */
package app.data.model;

import android.content.Context;
import android.content.res.AssetManager;

import app.calendar.model.App;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lazy-loading store for the asset-backed calendar data. init must run before use, because
 * getInstance returns the static field and every loader uses the static cipher and App.context.
 */
public class CalendarRepository {
	/**
	 * Set only by init, so getInstance returns null before that call.
	 */
	private static CalendarRepository instance;
	private static StringCipher cipher = null;
	/**
	 * Twelve lists indexed by zero-based month. An empty list counts as not yet loaded.
	 */
	private List<ArrayList<Commemoration>> daysByMonth;
	private List<Holiday> holidays;
	private List<Article> articles;
	private List<Story> stories;
	protected TitleComparator comparator;

	public CalendarRepository(TitleComparator aComparator) {
		holidays = null;
		articles = null;
		stories = null;
		comparator = aComparator;
		daysByMonth = new ArrayList<ArrayList<Commemoration>>();
		for (int i = 0; i < 12; i++)
			daysByMonth.add(new ArrayList<Commemoration>());
	}

	private List<Commemoration> getDaysForMonth(int month) {
		List<Commemoration> result = daysByMonth.get(month);
		// A month whose file has no lines stays empty, so it is read again on every call.
		if (result.size() == 0)
			loadMonth(month);
		return result;
	}

	private List<Holiday> getHolidays() {
		if (holidays == null) {
			// The list is assigned before loading because loadHolidays appends to this field.
			holidays = new ArrayList<Holiday>();
			loadHolidays();
		}
		return holidays;
	}

	/**
	 * Stores the shared instance and cipher, initializes App with the context, then deletes the
	 * named database through that context.
	 */
	public static void init(Context context, CalendarRepository instance, StringCipher cipher) {
		CalendarRepository.instance = instance;
		CalendarRepository.cipher = cipher;
		App.init(context);
		context.deleteDatabase("pravoslavni_kalendar.db");
	}

	private void loadMonth(int month) {
		List<Commemoration> result = daysByMonth.get(month);
		// Asset names use the one-based month in hex: month index 9 gives number 10 and the name
		// "da.db".
		int number = month + 1;
		try {
			AssetManager am = App.context.getAssets();
			String name = String.format("d%s.db", Integer.toHexString(number));
			InputStream is = am.open(name);
			Reader ir = new InputStreamReader(is, "UTF-8");
			BufferedReader in = new BufferedReader(ir);
			String line;
			while ((line = in.readLine()) != null) {
				String[] parts = line.split("\\|");
				// parts[1] is the day, parts[2] the rank and parts[3] the encrypted text; parts[0]
				// is not read.
				int day = Integer.parseInt(parts[1]);
				int index = Integer.parseInt(parts[2]);
				String text = cipher.decrypt(parts[3]);
				Commemoration cmm = new Commemoration(number, day, index, text);
				result.add(cmm);
			}
			in.close();
			ir.close();
			is.close();
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}

	}

	private void loadArticles() {
		try {
			AssetManager am = App.context.getAssets();
			InputStream is = am.open("m.db");
			Reader ir = new InputStreamReader(is, "UTF-8");
			BufferedReader in = new BufferedReader(ir);
			String line;
			while ((line = in.readLine()) != null) {
				String[] parts = line.split("\\|");
				// parts[0] is the sort order and parts[1] the encrypted title. parts[2] stays
				// encrypted until Article.getContent.
				Article article = new Article(Integer.parseInt(parts[0]), cipher.decrypt(parts[1]), parts[2]);
				articles.add(article);
			}
			in.close();
			ir.close();
			is.close();
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private void loadHolidays() {
		try {
			AssetManager am = App.context.getAssets();
			InputStream is = am.open("n.db");
			Reader ir = new InputStreamReader(is, "UTF-8");
			BufferedReader in = new BufferedReader(ir);
			String line;
			while ((line = in.readLine()) != null) {
				String[] parts = line.split("\\|");
				int day = Integer.parseInt(parts[0]);
				// The decrypted field is split again on | into short name, long name and
				// description, so it must hold at least three parts.
				String[] holy = cipher.decrypt(parts[1]).split("\\|");
				Holiday xd = new Holiday(day, holy[0], holy[1], holy[2]);
				holidays.add(xd);
			}
			in.close();
			ir.close();
			is.close();
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private void loadStories() {
		try {
			AssetManager am = App.context.getAssets();
			InputStream is = am.open("p.db");
			Reader ir = new InputStreamReader(is, "UTF-8");
			BufferedReader in = new BufferedReader(ir);
			String line;
			while ((line = in.readLine()) != null) {
				String[] parts = line.split("\\|");
				// The sixth field is optional: a missing or empty one becomes "" without
				// decryption. parts[4], the body, stays encrypted until Story.getBody.
				Story story = new Story(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]),
					cipher.decrypt(parts[3]), parts[4], parts.length < 6 || parts[5] == null || parts[5].isEmpty() ? "" : cipher.decrypt(parts[5]));
				stories.add(story);
			}
			in.close();
			ir.close();
			is.close();
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static CalendarRepository getInstance() {
		return instance;
	}

	/**
	 * Lets Article and Story decrypt their stored text only when it is first read.
	 */
	public String decode(String value) {
		return cipher.decrypt(value);
	}

	/**
	 * A linear scan that returns the first commemoration with a matching day, or null. The month
	 * is zero-based.
	 */
	public Commemoration getDay(int month, int day) {
		List<Commemoration> days = getDaysForMonth(month);
		for (int i = 0; i < days.size(); i++) {
			Commemoration item = days.get(i);
			if (item.day == day)
				return item;
		}
		return null;
	}

	public List<Article> getArticles() {
		if (articles == null) {
			articles = new ArrayList<Article>();
			loadArticles();
			sortArticles();
		}
		return articles;
	}

	public List<Story> getStories() {
		if (stories == null) {
			stories = new ArrayList<Story>();
			loadStories();
		}
		return stories;
	}

	public Holiday getHoliday(int day) {
		// getHolidays is called on each pass, but after the first load it returns the same list.
		for (int i = 0; i < getHolidays().size(); i++) {
			Holiday item = getHolidays().get(i);
			if (item.day == day)
				return item;
		}
		return null;
	}

	/**
	 * Needs the list created by getArticles, and orders it with the comparator given to the
	 * constructor.
	 */
	public void sortArticles() {
		Collections.sort(articles, comparator);
	}
}
