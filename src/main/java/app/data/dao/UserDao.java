/*
 * A user data access interface that declares no queries.
 */
package app.data.dao;

public interface UserDao {
}
