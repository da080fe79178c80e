/*
 * Checks the message store directly through AppHarness.db(): a notice, matched by its first word
 * in any case, replaces the stored one; unread counts and mark-as-read calls treat notices and
 * messages apart; and lookups of what is not stored give null.
 */
package com.valnodor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules of the message store that the home menu, messages and notice board rest on. */
public class MessageStoreTest extends AppHarness {

	@Test
	public void aNewNoticeReplacesTheLastWhateverItsCase() {
		db().createMessageHistory(new MessageHistory("NOTICE Old timetable"));
		db().createMessageHistory(new MessageHistory("Bus is late"));
		db().createMessageHistory(new MessageHistory("notice New timetable"));
		// Two rows: "Bus is late" and the newer notice, which took the old one's place.
		assertEquals(2, db().getAllMessageHistorys().size());
		assertEquals("notice New timetable", db().getNoticeBoard().getMessage());
		db().createMessageHistory(new MessageHistory("Notice Newest timetable"));
		assertEquals(2, db().getAllMessageHistorys().size());
		assertEquals("Notice Newest timetable", db().getNoticeBoard().getMessage());
	}

	@Test
	public void unreadCountsAndMarkingReadKeepNoticesAndMessagesApart() {
		db().createMessageHistory(new MessageHistory("Bus is late"));
		db().createMessageHistory(new MessageHistory("notice Holiday"));
		db().createMessageHistory(new MessageHistory("Fees are due"));
		assertEquals(2, db().getUnReadMessageCount());
		assertTrue(db().checkNoticeUnread());
		// 2 is the number of message rows marked; the notice stays unread.
		assertEquals(2, db().markMessageAsRead());
		assertEquals(0, db().getUnReadMessageCount());
		assertTrue(db().checkNoticeUnread());
		assertEquals(1, db().markNoticeAsRead());
		assertFalse(db().checkNoticeUnread());
	}

	@Test
	public void aNoticeOrMessageThatIsNotStoredReadsAsNone() {
		db().createMessageHistory(new MessageHistory("Bus is late"));
		assertNull(db().getNoticeBoard());
		// A missing id still gives an object, whose text is null.
		assertNull(db().readMessage(99).getMessage());
	}
}
