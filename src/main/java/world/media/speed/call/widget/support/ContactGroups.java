/*
 * Merges contacts that share an id into one entry per id carrying every distinct number of that
 * group, and offers linear lookups by name, number or id. groupById keeps the earliest contact of
 * each id through uniqueByGroup and containsGroup, then rescans the whole input for each kept
 * contact.
 */
package world.media.speed.call.widget.support;

import java.util.ArrayList;
import java.util.List;

import world.media.speed.call.widget.model.Contact;

public class ContactGroups {

    /**
     * Returns the input's own Contact objects, changed by setCalls, in first-seen order. Example:
     * A(id 1, 111), B(id 2, 333), C(id 1, 222), D(id 1, 111) gives A with calls [111, 222] and B
     * with [333].
     */
    public static List<Contact> groupById(List<Contact> contacts) {

        List<Contact> unique = new ArrayList<>(uniqueByGroup(contacts));
        List<Contact> result = new ArrayList<>();

        for (Contact c : unique) {
            List<String> calls = new ArrayList<>();
            calls.add(c.getNumber());
            for (Contact contact : contacts) {
                // The contains check drops repeated numbers, such as D's 111; a null id on the
                // kept contact throws here.
                if (c.getId().equals(contact.getId()) && !calls.contains(contact.getNumber())) {
                    calls.add(contact.getNumber());
                }
            }
            c.setCalls(calls);
            result.add(c);
        }
        return result;
    }

    public static boolean hasName(List<Contact> contacts, String name) {
        for (Contact contact : contacts) {
            if (contact.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    private static List<Contact> uniqueByGroup(List<Contact> contacts) {
        List<Contact> result = new ArrayList<>();
        //remove duplicates by user.Id(Group ID)
        for (Contact contact : contacts) {
            if (!containsGroup(result, contact.getId())) {
                result.add(contact);
            }
        }
        return result;
    }

    public static boolean containsNumber(List<Contact> contacts, String value) {
        for (Contact contact : contacts) {
            if (contact.getNumber().equals(value)) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsGroup(List<Contact> contacts, String id) {
        for (Contact contact : contacts) {
            if (contact.getId().equals(id)) {
                return true;
            }
        }
        return false;
    }
}
