package app.data.dao;

/**
 * Declares no members. StepDaoImpl implements it.
 */
public interface StepDao {
}
