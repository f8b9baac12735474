package app.data.dao;

/**
 * Implemented by WeightDaoImpl and declares no methods.
 */
public interface WeightDao {

}
