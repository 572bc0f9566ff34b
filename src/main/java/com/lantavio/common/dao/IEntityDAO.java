/*
 * Generic persistence contract shared by every DAO: save, merge, look up by id or by a property
 * value, and delete by ids or by an entity list.
 */
package com.lantavio.common.dao;

import java.util.List;

public interface IEntityDAO<T> {

	public void save(T entity);

	public T merge(T entity);

	public T findById(Long id);

	public List<T> findByIds(Long[] ids);

	public T findUniqueBy(String property, Object value);

	public List<T> findBy(String property, Object value);

	public void deleteByIds(Long[] ids);

	public void deleteAll(List<T> entities);
}
