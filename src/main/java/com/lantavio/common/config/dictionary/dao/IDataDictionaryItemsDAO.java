/*
 * Data-access contract for dictionary items; the nested Impl gets every generic CRUD and query
 * operation from EntityDAO and adds none.
 */
package com.lantavio.common.config.dictionary.dao;

import com.lantavio.common.config.dictionary.entity.DataDictionaryItems;
import com.lantavio.common.dao.EntityDAO;
import com.lantavio.common.dao.IEntityDAO;

public interface IDataDictionaryItemsDAO extends IEntityDAO<DataDictionaryItems> {

	class Impl extends EntityDAO<DataDictionaryItems> implements IDataDictionaryItemsDAO {
	}
}
