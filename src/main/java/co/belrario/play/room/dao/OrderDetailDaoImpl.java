/*
 * Maps orders to the order_detail table and reads them back as paged bundles, each pairing an
 * Order2 with the TripItem rows of ticket_detail whose parentOrderId equals that order's id.
 * Writes go through an insertion adapter inside a transaction. Each read returns a paging factory
 * whose data sources turn one page of order rows into bundles in two passes. The first pass
 * collects the page's order ids; all their trip items are then loaded with one IN query per chunk
 * of ids; the second pass assembles bundles in cursor order. Both read methods share the same
 * row-to-bundle logic and the same relationship loader.
 */
package co.belrario.play.room.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import co.belrario.play.room.converter.ModelJson;
import co.belrario.play.room.converter.ObjectListJson;
import co.belrario.play.room.model.Order2;
import co.belrario.play.room.model.OrderBundle;
import co.belrario.play.room.model.TripItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderDetailDaoImpl implements OrderDetailDao {
  // The database that every statement, query and transaction in this class runs against.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE statement used by insert, so a row whose key clashes
  // with an existing one replaces it rather than failing.
  private final EntityInsertionAdapter<Order2> __insertionAdapterOfOrder2;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByBusinessType;

  // Prepares the write statements once; they are reused for the lifetime of this DAO.
  public OrderDetailDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrder2 = new EntityInsertionAdapter<Order2>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind positions used in bind below: position 1 is orderId
        // and position 11 is the businessType column.
        return "INSERT OR REPLACE INTO `order_detail`(`orderId`,`totalCount`,`orderType`,`creationTime`,`totalPrice`,`paidAmount`,`orderStatus`,`notificationCellphoneNumber`,`notificationEmail`,`refundStatus`,`businessType`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Order2 value) {
        // A null field is written as SQL NULL; primitives such as totalCount (position 2) and the
        // two amounts (positions 5 and 6) have no null case.
        if (value.getOrderId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrderId());
        }
        stmt.bindLong(2, value.getTotalCount());
        if (value.getOrderType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOrderType());
        }
        if (value.getCreationTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreationTime());
        }
        stmt.bindDouble(5, value.getTotalPrice());
        stmt.bindDouble(6, value.getPaidAmount());
        if (value.getOrderStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOrderStatus());
        }
        if (value.getNotificationCellphoneNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNotificationCellphoneNumber());
        }
        if (value.getNotificationEmail() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNotificationEmail());
        }
        // refundStatus is stored as JSON text produced by ModelJson.toJson, and the readers decode
        // it with ModelJson.fromJson, so both converters must stay in step.
        final String _tmp = ModelJson.toJson(value.getRefundStatus());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        // The businessType column (position 11) is filled from getRemark, and the readers put that
        // column back through setRemark, so this value round-trips through the remark field and is
        // what getByBusinessType filters on.
        if (value.getRemark() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRemark());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM order_detail";
      }
    };
    this.__preparedStmtOfDeleteByBusinessType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM order_detail WHERE order_detail.businessType = ?";
      }
    };
  }

  // Runs the insert in its own transaction and returns the row id of the written row. If the
  // insert throws, setTransactionSuccessful is skipped and endTransaction in the finally block
  // rolls back; inside an outer transaction it joins that one.
  @Override
  public long insert(Order2 order) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfOrder2.insertAndReturnId(order);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns a paging factory of bundles whose stored businessType equals the argument, sorted by
  // creationTime descending; nothing is queried until a data source is created and loads a page.
  @Override
  public DataSource.Factory<Integer, OrderBundle> getByBusinessType(String businessType) {
    final String _sql = "SELECT * FROM order_detail WHERE order_detail.businessType = ? ORDER BY order_detail.creationTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and because NULL = NULL is not true in SQL the query then
    // matches no rows, so every page is empty.
    if (businessType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, businessType);
    }
    // The statement is bound once above and shared by every data source this factory creates, so a
    // refreshed source reruns the same query with the same argument.
    return new DataSource.Factory<Integer, OrderBundle>() {
      @Override
      public LimitOffsetDataSource<OrderBundle> create() {
        // The true flag makes each page load run in a transaction, so order rows and the trip
        // items fetched for them are read consistently; listing both tables makes the source
        // invalidate when either one changes, so ticket edits also refresh the list.
        return new LimitOffsetDataSource<OrderBundle>(__db, _statement, true, "ticket_detail", "order_detail") {
          @Override
          protected List<OrderBundle> convertRows(Cursor cursor) {
            // Column indexes are looked up by name once per page; getColumnIndexOrThrow fails fast
            // if a column the mapping needs is missing from the result.
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(cursor, "orderId");
            final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(cursor, "totalCount");
            final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(cursor, "orderType");
            final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(cursor, "creationTime");
            final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(cursor, "totalPrice");
            final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndexOrThrow(cursor, "paidAmount");
            final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(cursor, "orderStatus");
            final int _cursorIndexOfNotificationCellphoneNumber = CursorUtil.getColumnIndexOrThrow(cursor, "notificationCellphoneNumber");
            final int _cursorIndexOfNotificationEmail = CursorUtil.getColumnIndexOrThrow(cursor, "notificationEmail");
            final int _cursorIndexOfRefundStatus = CursorUtil.getColumnIndexOrThrow(cursor, "refundStatus");
            // Named for remark but reads the businessType column, mirroring bind position 11.
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(cursor, "businessType");
            // Maps each order id on this page to the list its trip items will be added to;
            // ArrayMap keeps keys unique, so a repeated id shares one list.
            final ArrayMap<String, ArrayList<TripItem>> _collectionDetails = new ArrayMap<String, ArrayList<TripItem>>();
            // First pass: registers every non-null order id, while rows with a null id get no
            // entry and later receive an empty item list.
            while(cursor.moveToNext()) {
              if (! cursor.isNull(_cursorIndexOfOrderId)) {
                final String _tmpKey = cursor.getString(_cursorIndexOfOrderId);
                if (_collectionDetails.get(_tmpKey) == null) {
                  _collectionDetails.put(_tmpKey, new ArrayList<TripItem>());
                }
              }
            }
            // Rewinds to before the first row so the second loop starts again at row one; without
            // it that loop would see no rows and the page would come back empty.
            cursor.moveToPosition(-1);
            // Fills the lists in the map in place: for a page with orders A and B and ticket rows
            // with parentOrderId A, A and B, the map ends with two items under A and one under B.
            __fetchRelationshipticketDetailAscoBelrarioPlayRoomModelTripItem(_collectionDetails);
            // Sized to the page's row count, since each cursor row yields exactly one bundle.
            final List<OrderBundle> _result = new ArrayList<OrderBundle>(cursor.getCount());
            while(cursor.moveToNext()) {
              final OrderBundle _item;
              final Order2 _tmpOrder;
              // An Order2 is built unless all eleven mapped columns are NULL, in which case the
              // bundle carries a null order; one non-null column is enough to build it, and NULL
              // numeric columns then read as 0 through the cursor getters.
              if (! (cursor.isNull(_cursorIndexOfOrderId) && cursor.isNull(_cursorIndexOfTotalCount) && cursor.isNull(_cursorIndexOfOrderType) && cursor.isNull(_cursorIndexOfCreationTime) && cursor.isNull(_cursorIndexOfTotalPrice) && cursor.isNull(_cursorIndexOfPaidAmount) && cursor.isNull(_cursorIndexOfOrderStatus) && cursor.isNull(_cursorIndexOfNotificationCellphoneNumber) && cursor.isNull(_cursorIndexOfNotificationEmail) && cursor.isNull(_cursorIndexOfRefundStatus) && cursor.isNull(_cursorIndexOfRemark))) {
                _tmpOrder = new Order2();
                _tmpOrder.setOrderId(cursor.getString(_cursorIndexOfOrderId));
                _tmpOrder.setTotalCount(cursor.getInt(_cursorIndexOfTotalCount));
                _tmpOrder.setOrderType(cursor.getString(_cursorIndexOfOrderType));
                _tmpOrder.setCreationTime(cursor.getString(_cursorIndexOfCreationTime));
                _tmpOrder.setTotalPrice(cursor.getDouble(_cursorIndexOfTotalPrice));
                _tmpOrder.setPaidAmount(cursor.getDouble(_cursorIndexOfPaidAmount));
                _tmpOrder.setOrderStatus(cursor.getString(_cursorIndexOfOrderStatus));
                _tmpOrder.setNotificationCellphoneNumber(cursor.getString(_cursorIndexOfNotificationCellphoneNumber));
                _tmpOrder.setNotificationEmail(cursor.getString(_cursorIndexOfNotificationEmail));
                // Decodes the JSON written by bind back into the refund status object.
                _tmpOrder.setRefundStatus(ModelJson.fromJson(cursor.getString(_cursorIndexOfRefundStatus)));
                _tmpOrder.setRemark(cursor.getString(_cursorIndexOfRemark));
              }  else  {
                _tmpOrder = null;
              }
              // Looks up the list by this row's id; a row with a null id, or with an id missing
              // from the map, still gets an empty non-null list, so no bundle built here has null
              // items.
              ArrayList<TripItem> _tmpDetailsCollection = null;
              if (! cursor.isNull(_cursorIndexOfOrderId)) {
                final String _tmpKey_1 = cursor.getString(_cursorIndexOfOrderId);
                _tmpDetailsCollection = _collectionDetails.get(_tmpKey_1);
              }
              if (_tmpDetailsCollection == null) {
                _tmpDetailsCollection = new ArrayList<TripItem>();
              }
              // Bundles are appended in cursor order, which keeps the query's creationTime DESC
              // ordering.
              _item = new OrderBundle();
              _item.setOrder(_tmpOrder);
              _item.setItems(_tmpDetailsCollection);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Same paging factory as getByBusinessType without the filter: every order row, newest
  // creationTime first, each wrapped with its trip items.
  @Override
  public DataSource.Factory<Integer, OrderBundle> getAll() {
    final String _sql = "SELECT * FROM order_detail ORDER BY order_detail.creationTime DESC";
    // Takes no bind arguments; this one query object is reused by every data source the factory
    // creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, OrderBundle>() {
      @Override
      public LimitOffsetDataSource<OrderBundle> create() {
        // Observes both tables and loads each page in a transaction, as the filtered query does.
        return new LimitOffsetDataSource<OrderBundle>(__db, _statement, true, "ticket_detail", "order_detail") {
          @Override
          protected List<OrderBundle> convertRows(Cursor cursor) {
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(cursor, "orderId");
            final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(cursor, "totalCount");
            final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(cursor, "orderType");
            final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(cursor, "creationTime");
            final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(cursor, "totalPrice");
            final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndexOrThrow(cursor, "paidAmount");
            final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(cursor, "orderStatus");
            final int _cursorIndexOfNotificationCellphoneNumber = CursorUtil.getColumnIndexOrThrow(cursor, "notificationCellphoneNumber");
            final int _cursorIndexOfNotificationEmail = CursorUtil.getColumnIndexOrThrow(cursor, "notificationEmail");
            final int _cursorIndexOfRefundStatus = CursorUtil.getColumnIndexOrThrow(cursor, "refundStatus");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(cursor, "businessType");
            // The same two-pass approach collects this page's distinct order ids here and then
            // fetches their trip items in one batch, not one query per order.
            final ArrayMap<String, ArrayList<TripItem>> _collectionDetails = new ArrayMap<String, ArrayList<TripItem>>();
            while(cursor.moveToNext()) {
              if (! cursor.isNull(_cursorIndexOfOrderId)) {
                final String _tmpKey = cursor.getString(_cursorIndexOfOrderId);
                if (_collectionDetails.get(_tmpKey) == null) {
                  _collectionDetails.put(_tmpKey, new ArrayList<TripItem>());
                }
              }
            }
            // The rewind is required before the rows are read a second time.
            cursor.moveToPosition(-1);
            __fetchRelationshipticketDetailAscoBelrarioPlayRoomModelTripItem(_collectionDetails);
            final List<OrderBundle> _result = new ArrayList<OrderBundle>(cursor.getCount());
            while(cursor.moveToNext()) {
              final OrderBundle _item;
              final Order2 _tmpOrder;
              // A row that is NULL in every mapped column yields a bundle with a null order but
              // still an item list.
              if (! (cursor.isNull(_cursorIndexOfOrderId) && cursor.isNull(_cursorIndexOfTotalCount) && cursor.isNull(_cursorIndexOfOrderType) && cursor.isNull(_cursorIndexOfCreationTime) && cursor.isNull(_cursorIndexOfTotalPrice) && cursor.isNull(_cursorIndexOfPaidAmount) && cursor.isNull(_cursorIndexOfOrderStatus) && cursor.isNull(_cursorIndexOfNotificationCellphoneNumber) && cursor.isNull(_cursorIndexOfNotificationEmail) && cursor.isNull(_cursorIndexOfRefundStatus) && cursor.isNull(_cursorIndexOfRemark))) {
                _tmpOrder = new Order2();
                _tmpOrder.setOrderId(cursor.getString(_cursorIndexOfOrderId));
                _tmpOrder.setTotalCount(cursor.getInt(_cursorIndexOfTotalCount));
                _tmpOrder.setOrderType(cursor.getString(_cursorIndexOfOrderType));
                _tmpOrder.setCreationTime(cursor.getString(_cursorIndexOfCreationTime));
                _tmpOrder.setTotalPrice(cursor.getDouble(_cursorIndexOfTotalPrice));
                _tmpOrder.setPaidAmount(cursor.getDouble(_cursorIndexOfPaidAmount));
                _tmpOrder.setOrderStatus(cursor.getString(_cursorIndexOfOrderStatus));
                _tmpOrder.setNotificationCellphoneNumber(cursor.getString(_cursorIndexOfNotificationCellphoneNumber));
                _tmpOrder.setNotificationEmail(cursor.getString(_cursorIndexOfNotificationEmail));
                _tmpOrder.setRefundStatus(ModelJson.fromJson(cursor.getString(_cursorIndexOfRefundStatus)));
                _tmpOrder.setRemark(cursor.getString(_cursorIndexOfRemark));
              }  else  {
                _tmpOrder = null;
              }
              ArrayList<TripItem> _tmpDetailsCollection = null;
              // Rows without an order id fall through to the empty list below.
              if (! cursor.isNull(_cursorIndexOfOrderId)) {
                final String _tmpKey_1 = cursor.getString(_cursorIndexOfOrderId);
                _tmpDetailsCollection = _collectionDetails.get(_tmpKey_1);
              }
              if (_tmpDetailsCollection == null) {
                _tmpDetailsCollection = new ArrayList<TripItem>();
              }
              _item = new OrderBundle();
              _item.setOrder(_tmpOrder);
              _item.setItems(_tmpDetailsCollection);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Loads ticket_detail rows whose parentOrderId is one of the map's keys and appends each one as
  // a TripItem to that key's list, changing the caller's lists in place instead of returning
  // anything. An empty map returns at once without querying.
  private void __fetchRelationshipticketDetailAscoBelrarioPlayRoomModelTripItem(
      ArrayMap<String, ArrayList<TripItem>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits the number of bound parameters, so large key sets are fetched in chunks
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Chunk maps hold the same ArrayList objects as the caller's map, so filling them in the
      // recursive calls fills the caller's lists. With the cap at 999 and 2100 keys, the calls
      // cover 999, 999 and then 102 keys.
      ArrayMap<String, ArrayList<TripItem>> _tmpInnerMap = new ArrayMap<String, ArrayList<TripItem>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is flushed and a fresh map started, so no recursive call exceeds the cap,
        // and each one takes the direct query path below.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipticketDetailAscoBelrarioPlayRoomModelTripItem(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<TripItem>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial chunk; when the key count is an exact multiple of the cap,
      // _tmpIndex is 0 here and nothing more runs.
      if (_tmpIndex > 0) {
        __fetchRelationshipticketDetailAscoBelrarioPlayRoomModelTripItem(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list is completed with one placeholder per key, so three keys give IN (?,?,?).
    _stringBuilder.append("SELECT `id`,`parentOrderId`,`providerId`,`origin`,`originName`,`destination`,`destinationName`,`providerCode`,`providerName`,`providerLogo`,`tripNumber`,`adultCount`,`childCount`,`infantCount`,`departureDateTime`,`price`,`refunded`,`isRefundable`,`passengerDetails`,`isCharter`,`hotelName`,`cityName`,`checkInDate`,`checkOutDate`,`confirmationNumber`,`hotelImage` FROM `ticket_detail` WHERE `parentOrderId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bind argument per key; the query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in key-set order from position 1, and that order does not matter for an IN test.
    // When called from convertRows the keys are never null, because null ids are skipped there.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentOrderId");
      // If the result has no parentOrderId column, no row can be matched to an order, so the lists
      // stay empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "parentOrderId");
      final int _cursorIndexOfProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "providerId");
      final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
      final int _cursorIndexOfOriginName = CursorUtil.getColumnIndexOrThrow(_cursor, "originName");
      final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
      final int _cursorIndexOfDestinationName = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationName");
      final int _cursorIndexOfProviderCode = CursorUtil.getColumnIndexOrThrow(_cursor, "providerCode");
      final int _cursorIndexOfProviderName = CursorUtil.getColumnIndexOrThrow(_cursor, "providerName");
      final int _cursorIndexOfProviderLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "providerLogo");
      final int _cursorIndexOfTripNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "tripNumber");
      final int _cursorIndexOfAdultCount = CursorUtil.getColumnIndexOrThrow(_cursor, "adultCount");
      final int _cursorIndexOfChildCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childCount");
      final int _cursorIndexOfInfantCount = CursorUtil.getColumnIndexOrThrow(_cursor, "infantCount");
      final int _cursorIndexOfDepartureDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "departureDateTime");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfRefunded = CursorUtil.getColumnIndexOrThrow(_cursor, "refunded");
      final int _cursorIndexOfRefundable = CursorUtil.getColumnIndexOrThrow(_cursor, "isRefundable");
      final int _cursorIndexOfPassengerDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerDetails");
      final int _cursorIndexOfCharter = CursorUtil.getColumnIndexOrThrow(_cursor, "isCharter");
      final int _cursorIndexOfHotelName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotelName");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
      final int _cursorIndexOfCheckInDate = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInDate");
      final int _cursorIndexOfCheckOutDate = CursorUtil.getColumnIndexOrThrow(_cursor, "checkOutDate");
      final int _cursorIndexOfConfirmationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmationNumber");
      final int _cursorIndexOfHotelImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hotelImage");
      // Each row is added to the list of its parentOrderId; a NULL parentOrderId, or a key with no
      // list in the map, is skipped.
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<TripItem> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final TripItem _item_1;
            _item_1 = new TripItem();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            // The id column becomes localId and parentOrderId becomes reference, the field
            // insertOrderWithTickets sets to link items to their order.
            _item_1.setLocalId(_tmpId);
            final String _tmpReference;
            _tmpReference = _cursor.getString(_cursorIndexOfReference);
            _item_1.setReference(_tmpReference);
            final String _tmpProviderId;
            _tmpProviderId = _cursor.getString(_cursorIndexOfProviderId);
            _item_1.setProviderId(_tmpProviderId);
            final String _tmpOrigin;
            _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
            _item_1.setOrigin(_tmpOrigin);
            final String _tmpOriginName;
            _tmpOriginName = _cursor.getString(_cursorIndexOfOriginName);
            _item_1.setOriginName(_tmpOriginName);
            final String _tmpDestination;
            _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
            _item_1.setDestination(_tmpDestination);
            final String _tmpDestinationName;
            _tmpDestinationName = _cursor.getString(_cursorIndexOfDestinationName);
            _item_1.setDestinationName(_tmpDestinationName);
            final String _tmpProviderCode;
            _tmpProviderCode = _cursor.getString(_cursorIndexOfProviderCode);
            _item_1.setProviderCode(_tmpProviderCode);
            final String _tmpProviderName;
            _tmpProviderName = _cursor.getString(_cursorIndexOfProviderName);
            _item_1.setProviderName(_tmpProviderName);
            final String _tmpProviderLogo;
            _tmpProviderLogo = _cursor.getString(_cursorIndexOfProviderLogo);
            _item_1.setProviderLogo(_tmpProviderLogo);
            final String _tmpTripNumber;
            _tmpTripNumber = _cursor.getString(_cursorIndexOfTripNumber);
            _item_1.setTripNumber(_tmpTripNumber);
            final int _tmpAdultCount;
            _tmpAdultCount = _cursor.getInt(_cursorIndexOfAdultCount);
            _item_1.setAdultCount(_tmpAdultCount);
            final int _tmpChildCount;
            _tmpChildCount = _cursor.getInt(_cursorIndexOfChildCount);
            _item_1.setChildCount(_tmpChildCount);
            final int _tmpInfantCount;
            _tmpInfantCount = _cursor.getInt(_cursorIndexOfInfantCount);
            _item_1.setInfantCount(_tmpInfantCount);
            final String _tmpDepartureDateTime;
            _tmpDepartureDateTime = _cursor.getString(_cursorIndexOfDepartureDateTime);
            _item_1.setDepartureDateTime(_tmpDepartureDateTime);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            _item_1.setPrice(_tmpPrice);
            // Booleans are stored as integers and any non-zero value reads as true, matching the 1
            // or 0 written by the ticket insert adapter.
            final boolean _tmpRefunded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRefunded);
            _tmpRefunded = _tmp != 0;
            _item_1.setRefunded(_tmpRefunded);
            final boolean _tmpRefundable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRefundable);
            _tmpRefundable = _tmp_1 != 0;
            _item_1.setRefundable(_tmpRefundable);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPassengerDetails);
            // passengerDetails is stored as JSON text and parsed back into a list here.
            _item_1.setPassengerDetails(ObjectListJson.parseObjectList(_tmp_2));
            final boolean _tmpCharter;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCharter);
            _tmpCharter = _tmp_3 != 0;
            _item_1.setCharter(_tmpCharter);
            final String _tmpHotelName;
            _tmpHotelName = _cursor.getString(_cursorIndexOfHotelName);
            _item_1.setHotelName(_tmpHotelName);
            final String _tmpCityName;
            _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
            _item_1.setCityName(_tmpCityName);
            final String _tmpCheckInDate;
            _tmpCheckInDate = _cursor.getString(_cursorIndexOfCheckInDate);
            _item_1.setCheckInDate(_tmpCheckInDate);
            final String _tmpCheckOutDate;
            _tmpCheckOutDate = _cursor.getString(_cursorIndexOfCheckOutDate);
            _item_1.setCheckOutDate(_tmpCheckOutDate);
            final String _tmpConfirmationNumber;
            _tmpConfirmationNumber = _cursor.getString(_cursorIndexOfConfirmationNumber);
            _item_1.setConfirmationNumber(_tmpConfirmationNumber);
            final String _tmpHotelImage;
            _tmpHotelImage = _cursor.getString(_cursorIndexOfHotelImage);
            _item_1.setHotelImage(_tmpHotelImage);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // The cursor is closed even if mapping a row throws.
      _cursor.close();
    }
  }
}
