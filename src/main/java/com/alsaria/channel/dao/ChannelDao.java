/*
 * Reflection-based JDBC access for every channel table. Each public call opens its own connection
 * through with, binds values as parameters through prepare, and maps rows back to POs by matching
 * column labels to declared field names. insert, update and find build their SQL from the PO's
 * non-null fields and take the first declared field as the primary key. runSchema must run before
 * anything else so the per-channel tables exist. channels, table and sibling derive table names
 * from CHANNEL_TABLE constants. archive is the only call that keeps several statements on one
 * connection.
 */
package com.alsaria.channel.dao;

import com.alsaria.channel.common.constant.CHANNEL_TABLE;
import com.alsaria.channel.common.po.BaseChannel;
import com.alsaria.channel.util.PropertyUtil;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * 渠道表的JDBC访问：列名即PO的字段名(枚举存name())，值一律以参数传入，表名只取自CHANNEL_TABLE。
 * PO的第一个字段为主键。
 */
public class ChannelDao {

	/**
	 * Read once when the class loads, so a changed property needs a restart.
	 */
	private static final String URL = PropertyUtil.getConstPropertiesByKey("jdbc.url");
	private static final String USER = PropertyUtil.getConstPropertiesByKey("jdbc.user");
	private static final String PASSWORD = PropertyUtil.getConstPropertiesByKey("jdbc.password");

	/** 每组表的基表：同组的其他表由它LIKE建出 */
	private static final List<String> GROUPS = Arrays.asList("channel_task", "channel_target", "channel_data", "channel_send_log");

	/**
	 * Lets the work throw checked JDBC and reflection exceptions, which with converts.
	 */
	private interface Work<R> {
		R run(Connection connection) throws Exception;
	}

	/**
	 * Opens a new connection per call and closes it when the work returns, so no two calls share a
	 * transaction. Runtime exceptions pass through unchanged, and checked ones become
	 * IllegalStateException. A null password is sent as an empty one.
	 */
	private static <R> R with(Work<R> work) {
		try (Connection connection = DriverManager.getConnection(URL, USER, PASSWORD == null ? "" : PASSWORD)) {
			return work.run(connection);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 执行schema.sql，再为CHANNEL_TABLE中各组的其他表建出同结构的表
	 */
	public static void runSchema() {
		with(connection -> {
			try (InputStream in = ChannelDao.class.getResourceAsStream("/schema.sql"); Statement statement = connection.createStatement()) {
				// The \A delimiter reads the whole script as one token, which is then split on
				// semicolons. Blank pieces, such as the one after a final semicolon, are skipped.
				for (String sql : new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().split(";")) {
					if (!sql.trim().isEmpty()) {
						statement.execute(sql);
					}
				}
				for (CHANNEL_TABLE table : CHANNEL_TABLE.values()) {
					// Black tables default to channel_black_sms as their base, and a name under
					// one of the four groups overrides that. For example, channel_target_email
					// gets base channel_target, and channel_task_sms_his gets channel_task.
					String base = table.name().startsWith("channel_black_") ? "channel_black_sms" : null;
					for (String group : GROUPS) {
						base = table.name().startsWith(group + "_") ? group : base;
					}
					// Tables with no base, and the base tables themselves, are left to schema.sql.
					// IF NOT EXISTS lets this run on every start.
					if (base != null && !base.equals(table.name())) {
						statement.execute("CREATE TABLE IF NOT EXISTS " + table + " LIKE " + base);
					}
				}
			}
			return null;
		});
	}

	/** 渠道的后缀(sms、email、wechat_applet...)，取自各渠道的在用任务表 */
	public static List<String> channels() {
		List<String> channels = new ArrayList<>();
		for (CHANNEL_TABLE table : CHANNEL_TABLE.values()) {
			// channel_task_sms gives sms, while channel_task_sms_his is skipped, so each channel
			// is listed once.
			if (table.name().startsWith("channel_task_") && !table.name().endsWith("_his")) {
				channels.add(table.name().substring("channel_task_".length()));
			}
		}
		return channels;
	}

	/** 某组(task、target、data、send_log、black)某渠道的表 */
	public static CHANNEL_TABLE table(String group, String channel) {
		// For group send_log and channel sms this is channel_send_log_sms. A name with no constant
		// makes valueOf throw IllegalArgumentException.
		return CHANNEL_TABLE.valueOf("channel_" + group + "_" + channel);
	}

	/** 同渠道另一组的表，如channel_data_sms对应的channel_target_sms */
	public static CHANNEL_TABLE sibling(CHANNEL_TABLE table, String fromGroup, String toGroup) {
		// replace swaps the group prefix, so channel_data_sms taken from data to target becomes
		// channel_target_sms.
		return CHANNEL_TABLE.valueOf(table.name().replace("channel_" + fromGroup, "channel_" + toGroup));
	}

	/** 参数中的tableName */
	public static CHANNEL_TABLE table(Map<String, Object> parameter) {
		// A missing tableName becomes the text null, which valueOf rejects.
		return CHANNEL_TABLE.valueOf(String.valueOf(parameter.get("tableName")));
	}

	public static <T> List<T> query(Class<T> type, String sql, Object... args) {
		return with(connection -> {
			try (PreparedStatement statement = prepare(connection, sql, args); ResultSet rs = statement.executeQuery()) {
				List<T> rows = new ArrayList<>();
				ResultSetMetaData meta = rs.getMetaData();
				while (rs.next()) {
					// newInstance needs a reachable no-argument constructor. Only fields declared
					// on the type itself are filled; SQL NULLs and columns without a matching
					// field leave the field null.
					T row = type.newInstance();
					for (int i = 1; i <= meta.getColumnCount(); i++) {
						// Labels match field names ignoring case, so a column labelled TASKID
						// fills taskId.
						Field field = field(type, meta.getColumnLabel(i));
						if (field != null && rs.getObject(i) != null) {
							field.set(row, value(field.getType(), rs, i));
						}
					}
					rows.add(row);
				}
				return rows;
			}
		});
	}

	/**
	 * Returns null when there are no rows, so callers must check before use.
	 */
	public static <T> T first(List<T> rows) {
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** 第一行第一列的数值，没有时为0 */
	public static long count(String sql, Object... args) {
		return with(connection -> {
			try (PreparedStatement statement = prepare(connection, sql, args); ResultSet rs = statement.executeQuery()) {
				// An empty result counts as 0, not as an error.
				return rs.next() ? rs.getLong(1) : 0L;
			}
		});
	}

	public static int execute(String sql, Object... args) {
		return with(connection -> {
			try (PreparedStatement statement = prepare(connection, sql, args)) {
				return statement.executeUpdate();
			}
		});
	}

	/**
	 * 插入PO的非空字段；主键为空时取自增值填回PO
	 */
	public static int insert(CHANNEL_TABLE table, Object po) {
		return with(connection -> insert(connection, table, po));
	}

	private static int insert(Connection connection, CHANNEL_TABLE table, Object po) throws Exception {
		List<String> names = new ArrayList<>();
		List<Object> args = new ArrayList<>();
		for (Field field : fields(po.getClass())) {
			// Null fields are left out of the column list, so those columns get whatever the table
			// supplies.
			if (field.get(po) != null) {
				names.add(field.getName());
				args.add(field.get(po));
			}
		}
		// Two non-null fields give (a, b) VALUES (?, ?). Only the names come from the class; every
		// value is bound.
		String marks = String.join(", ", Collections.nCopies(names.size(), "?"));
		String sql = "INSERT INTO " + table + " (" + String.join(", ", names) + ") VALUES (" + marks + ")";
		try (PreparedStatement statement = prepare(connection, sql, args.toArray(), Statement.RETURN_GENERATED_KEYS)) {
			int rows = statement.executeUpdate();
			Field id = fields(po.getClass()).get(0);
			try (ResultSet keys = statement.getGeneratedKeys()) {
				// The generated key is written back only when the PO had no key, so a PO that
				// already carries its key, as in archive, keeps it.
				if (id.get(po) == null && keys.next()) {
					id.set(po, keys.getLong(1));
				}
			}
			return rows;
		}
	}

	/**
	 * 按主键更新PO的非空字段
	 */
	public static int update(CHANNEL_TABLE table, Object po) {
		return with(connection -> {
			List<Field> fields = fields(po.getClass());
			StringBuilder sql = new StringBuilder("UPDATE " + table + " SET ");
			List<Object> args = new ArrayList<>();
			// The key column is skipped in SET and becomes the last parameter, for WHERE.
			for (Field field : fields.subList(1, fields.size())) {
				if (field.get(po) != null) {
					// A ChannelTarget with targetId 3 and only sendStatus set gives UPDATE … SET
					// sendStatus = ? WHERE targetId = ?, bound to the status name and 3. Null
					// fields are never written, so update can't set a column to NULL.
					sql.append(args.isEmpty() ? "" : ", ").append(field.getName()).append(" = ?");
					args.add(field.get(po));
				}
			}
			if (args.isEmpty()) {
				// With nothing to set, it returns 0 without running a statement.
				return 0;
			}
			args.add(fields.get(0).get(po));
			try (PreparedStatement statement = prepare(connection, sql + " WHERE " + fields.get(0).getName() + " = ?", args.toArray())) {
				return statement.executeUpdate();
			}
		});
	}

	/**
	 * 按样例的非空字段查询(样例的字段须为表的列)
	 */
	public static <T> List<T> find(Class<T> type, CHANNEL_TABLE table, Object example) {
		// WHERE 1 = 1 lets every condition start with AND, so an example with no non-null field
		// matches all rows.
		StringBuilder sql = new StringBuilder("SELECT * FROM " + table + " WHERE 1 = 1");
		List<Object> args = new ArrayList<>();
		try {
			for (Field field : fields(example.getClass())) {
				if (field.get(example) != null) {
					sql.append(" AND ").append(field.getName()).append(" = ?");
					args.add(field.get(example));
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return query(type, sql.toString(), args.toArray());
	}

	/**
	 * 分页查询：condition加上参数中与type字段同名的值为条件；有pageSize时按offset或pageNo分页
	 *
	 * @param from 表名或由CHANNEL_TABLE拼出的子查询
	 */
	public static <T> List<T> page(Class<T> type, String from, String condition, Map<String, Object> parameter, String order, Object... args) {
		// Parameter order matches the SQL: args for the placeholders in condition first, then the
		// filter values, then LIMIT and OFFSET.
		List<Object> values = new ArrayList<>(Arrays.asList(args));
		String sql = "SELECT * FROM " + from + " WHERE " + condition + filter(type, parameter, values) + " ORDER BY " + order;
		if (parameter.get("pageSize") != null) {
			int pageSize = number(parameter.get("pageSize"));
			// An explicit offset wins over pageNo. pageSize 20 with pageNo 3 gives offset 40, and
			// no pageNo gives 0. Without pageSize, all rows are returned.
			int offset = parameter.get("offset") != null ? number(parameter.get("offset"))
					: (parameter.get("pageNo") == null ? 0 : (number(parameter.get("pageNo")) - 1) * pageSize);
			sql += " LIMIT ? OFFSET ?";
			values.add(pageSize);
			values.add(offset);
		}
		return query(type, sql, values.toArray());
	}

	/** 与page同条件的总数 */
	public static long count(Class<?> type, String from, String condition, Map<String, Object> parameter, Object... args) {
		List<Object> values = new ArrayList<>(Arrays.asList(args));
		// Same condition and filter as page but without ORDER BY or LIMIT, so it counts across all
		// pages.
		return count("SELECT COUNT(*) FROM " + from + " WHERE " + condition + filter(type, parameter, values), values.toArray());
	}

	private static String filter(Class<?> type, Map<String, Object> parameter, List<Object> values) {
		StringBuilder sql = new StringBuilder();
		for (Field field : fields(type)) {
			// Only parameter keys that name a declared field of type become conditions. Paging
			// keys such as pageSize are ignored unless a field has that name.
			if (parameter.get(field.getName()) != null) {
				sql.append(" AND ").append(field.getName()).append(" = ?");
				values.add(parameter.get(field.getName()));
			}
		}
		return sql.toString();
	}

	/**
	 * 归档：行写入历史表并从在用表删除，同一事务
	 */
	public static boolean archive(CHANNEL_TABLE historyTable, List<?> rows) {
		// Strips the suffix, so channel_task_sms_his gives channel_task_sms.
		String live = historyTable.name().substring(0, historyTable.name().length() - "_his".length());
		return with(connection -> {
			// Auto-commit is off so every insert and delete joins one transaction. The commit runs
			// only after the last row, and an exception skips it.
			connection.setAutoCommit(false);
			for (Object row : rows) {
				// The row keeps its own key in the history table, since insert uses a generated
				// key only when the key is null.
				insert(connection, historyTable, row);
				Field id = fields(row.getClass()).get(0);
				try (PreparedStatement statement = prepare(connection, "DELETE FROM " + CHANNEL_TABLE.valueOf(live) + " WHERE " + id.getName() + " = ?", new Object[]{id.get(row)})) {
					statement.executeUpdate();
				}
			}
			connection.commit();
			return true;
		});
	}

	/** 一行(tableName为其在用表)归档到对应的_his表 */
	public static boolean archive(BaseChannel row) {
		// tableName must name a live table that has an _his constant, or valueOf throws.
		return archive(CHANNEL_TABLE.valueOf(row.getTableName() + "_his"), Collections.singletonList(row));
	}

	/**
	 * 新行未设的字段取自旧行，写入新行的表(tableName)，返回其主键
	 */
	public static <T extends BaseChannel> Long copyOld(T oldRow, T newRow) {
		try {
			for (Field field : fields(newRow.getClass())) {
				// Every null field, the key included, is taken from oldRow, so a newRow without a
				// key is inserted with oldRow's key.
				if (field.get(newRow) == null) {
					field.set(newRow, field.get(oldRow));
				}
			}
			insert(newRow.getTableName(), newRow);
			return (Long) fields(newRow.getClass()).get(0).get(newRow);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static int number(Object value) {
		// Accepts numbers or numeric strings through their text; anything else throws
		// NumberFormatException.
		return Integer.parseInt(String.valueOf(value));
	}

	private static List<Field> fields(Class<?> type) {
		List<Field> fields = new ArrayList<>();
		for (Field field : type.getDeclaredFields()) {
			// Static fields such as serialVersionUID are skipped. Superclass fields never appear,
			// since only getDeclaredFields is read.
			if (!Modifier.isStatic(field.getModifiers())) {
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}

	private static Field field(Class<?> type, String name) {
		for (Field field : fields(type)) {
			if (field.getName().equalsIgnoreCase(name)) {
				return field;
			}
		}
		return null;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static Object value(Class<?> type, ResultSet rs, int column) throws SQLException {
		if (type.isEnum()) {
			// Enums are stored by name, so a column value that is not a constant name makes
			// valueOf throw.
			return Enum.valueOf((Class) type, rs.getString(column));
		} else if (type == Date.class) {
			// Read as a timestamp so the time of day is kept, not only the date.
			return new Date(rs.getTimestamp(column).getTime());
		} else if (type == Long.class) {
			return rs.getLong(column);
		} else if (type == Integer.class) {
			return rs.getInt(column);
		} else if (type == Boolean.class) {
			return rs.getBoolean(column);
		}
		// Any other field type gets the column as a string.
		return rs.getString(column);
	}

	private static PreparedStatement prepare(Connection connection, String sql, Object[] args, int... keys) throws SQLException {
		// keys carries at most one flag, which only insert passes (RETURN_GENERATED_KEYS).
		PreparedStatement statement = keys.length > 0 ? connection.prepareStatement(sql, keys[0]) : connection.prepareStatement(sql);
		for (int i = 0; i < args.length; i++) {
			Object arg = args[i];
			// Binding mirrors value: enums go in as name() and Dates as Timestamps, so what is
			// written here reads back into the same field type.
			statement.setObject(i + 1, arg instanceof Enum ? ((Enum<?>) arg).name() : arg instanceof Date ? new Timestamp(((Date) arg).getTime()) : arg);
		}
		return statement;
	}
}
