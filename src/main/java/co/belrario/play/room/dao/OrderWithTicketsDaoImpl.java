/*
 * Writes TripItem rows into ticket_detail and saves an order together with its trip items.
 * insertTicket binds all 26 columns through a prepared INSERT OR REPLACE and returns the new row
 * id. insertOrderWithTickets wraps the inherited loop, which inserts the order and then each
 * id-stamped item, in one transaction on this class's database.
 */
package co.belrario.play.room.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import co.belrario.play.room.converter.ObjectListJson;
import co.belrario.play.room.model.Order2;
import co.belrario.play.room.model.TripItem;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderWithTicketsDaoImpl extends OrderWithTicketsDao {
  private final RoomDatabase __db;

  // Prepared once, it builds the INSERT OR REPLACE that insertTicket runs for each item.
  private final EntityInsertionAdapter<TripItem> __insertionAdapterOfTripItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public OrderWithTicketsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTripItem = new EntityInsertionAdapter<TripItem>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound localId of 0 into NULL, so an unsaved item is written with a NULL
        // id that the database can fill in; a non-zero id is written as given, and under OR
        // REPLACE a clash with an existing row replaces that row.
        return "INSERT OR REPLACE INTO `ticket_detail`(`id`,`parentOrderId`,`providerId`,`origin`,`originName`,`destination`,`destinationName`,`providerCode`,`providerName`,`providerLogo`,`tripNumber`,`adultCount`,`childCount`,`infantCount`,`departureDateTime`,`price`,`refunded`,`isRefundable`,`passengerDetails`,`isCharter`,`hotelName`,`cityName`,`checkInDate`,`checkOutDate`,`confirmationNumber`,`hotelImage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TripItem value) {
        // Position 1 pairs with the nullif above, and every later position follows the column list
        // exactly.
        stmt.bindLong(1, value.getLocalId());
        // reference is written as parentOrderId, the key the order-detail readers use to attach
        // items to orders; insertOrderWithTickets sets it before calling insertTicket.
        if (value.getReference() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReference());
        }
        if (value.getProviderId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProviderId());
        }
        if (value.getOrigin() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOrigin());
        }
        if (value.getOriginName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOriginName());
        }
        if (value.getDestination() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDestination());
        }
        if (value.getDestinationName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDestinationName());
        }
        if (value.getProviderCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProviderCode());
        }
        if (value.getProviderName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProviderName());
        }
        if (value.getProviderLogo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProviderLogo());
        }
        if (value.getTripNumber() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTripNumber());
        }
        // The three passenger counts are plain ints and have no null case.
        stmt.bindLong(12, value.getAdultCount());
        stmt.bindLong(13, value.getChildCount());
        stmt.bindLong(14, value.getInfantCount());
        if (value.getDepartureDateTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDepartureDateTime());
        }
        stmt.bindDouble(16, value.getPrice());
        final int _tmp;
        // Booleans are written as 1 or 0 at positions 17, 18 and 20, and the order-detail reader
        // treats any non-zero value as true.
        _tmp = value.isRefunded() ? 1 : 0;
        stmt.bindLong(17, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isRefundable() ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
        final String _tmp_2;
        // Passenger details are serialized to JSON by ObjectListJson, and a null result is stored
        // as SQL NULL.
        _tmp_2 = ObjectListJson.toJsonObjects(value.getPassengerDetails());
        if (_tmp_2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_2);
        }
        final int _tmp_3;
        _tmp_3 = value.isCharter() ? 1 : 0;
        stmt.bindLong(20, _tmp_3);
        if (value.getHotelName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getHotelName());
        }
        if (value.getCityName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCityName());
        }
        if (value.getCheckInDate() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCheckInDate());
        }
        if (value.getCheckOutDate() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCheckOutDate());
        }
        if (value.getConfirmationNumber() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getConfirmationNumber());
        }
        if (value.getHotelImage() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getHotelImage());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ticket_detail";
      }
    };
  }

  // Each ticket insert runs in its own transaction and returns the row id; when called from
  // insertOrderWithTickets it joins the outer transaction, so a failure there also undoes the
  // tickets written before it.
  @Override
  public long insertTicket(TripItem trip) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTripItem.insertAndReturnId(trip);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the inherited loop inside one transaction on __db: if the order insert or any ticket
  // insert throws, setTransactionSuccessful is skipped and endTransaction rolls back every ticket
  // already written through __db in this call.
  @Override
  public void insertOrderWithTickets(Order2 order) {
    __db.beginTransaction();
    try {
      super.insertOrderWithTickets(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
