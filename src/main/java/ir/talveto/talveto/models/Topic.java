/*
 * ActiveAndroid table "topics" that maps a push-topic name to a display label, with static helpers
 * that look rows up by name. saveAll turns a label-to-name map into rows, and saveIfAbsent skips
 * any name already stored, so repeated calls add no rows with duplicate names.
 */
package ir.talveto.talveto.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

@Table(name = "topics")
public class Topic extends Model {

    @Column(name = "name")
    public String name;

    @Column(name = "label")
    public String label;

    public Topic()
    {
        super();
    }

    public Topic(String name, String label)
    {
        super();

        this.name = name;
        this.label = label;
    }

    public static Topic findByName(String name)
    {
        // executeSingle returns the first matching row, or null when none matches; exists and
        // saveIfAbsent both depend on that null.
        return new Select().from(Topic.class).where("name = ?", name).executeSingle();
    }

    public static List getAll()
    {
        return new Select().from(Topic.class).execute();
    }


    public static void saveAll(HashMap topics)
    {
        Iterator keys = topics.keySet().iterator();
        while(keys.hasNext())
        {
            String key = (String) keys.next(); // the key is the label
            // Map values become the name and keys the label. For example, the entry "Cakes" ->
            // "cat-5" saves name "cat-5" with label "Cakes", which matches the map
            // GcmHelper.putTopicExtras returns.
            Topic topic = new Topic((String) topics.get(key), key);
            topic.saveIfAbsent();
        }
    }

    public static boolean exists(String name)
    {
        return findByName(name) != null;
    }

    public long saveIfAbsent()
    {
        if(findByName(this.name) == null)
            return save();
        // Returns 0 when a row with this name already exists, otherwise the id that save returns.
        return 0;
    }
}
