/*
 * Generic Hibernate DAO that a subclass binds to one entity type. Every operation uses the session
 * tied to the current Spring transaction, which the class-level @Transactional starts when none is
 * active. All property lookups share one HQL builder that compares with in.
 */
package com.lantavio.common.dao;

import java.lang.reflect.ParameterizedType;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.query.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@SuppressWarnings("unchecked")
public abstract class EntityDAO<T> implements IEntityDAO<T> {

	@Autowired
	private SessionFactory sessionFactory;

	/**
	 * Read from the direct generic superclass, so a subclass must extend EntityDAO with a concrete
	 * type argument; for example, IRuleDAO.Impl yields Rule.class.
	 */
	private final Class<T> type = (Class<T>) ((ParameterizedType) getClass()
			.getGenericSuperclass()).getActualTypeArguments()[0];

	protected Session session() {
		return sessionFactory.getCurrentSession();
	}

	public void save(T entity) {
		session().save(entity);
	}

	public T merge(T entity) {
		return (T) session().merge(entity);
	}

	public T findById(Long id) {
		return session().get(type, id);
	}

	public List<T> findByIds(Long[] ids) {
		return findBy("id", List.of(ids));
	}

	public T findUniqueBy(String property, Object value) {
		return query(property, value).uniqueResult();
	}

	public List<T> findBy(String property, Object value) {
		return query(property, value).list();
	}

	public void deleteByIds(Long[] ids) {
		deleteAll(findByIds(ids));
	}

	public void deleteAll(List<T> entities) {
		entities.forEach(session()::delete);
	}

	/** value 为集合时按 in 查询 */
	private Query<T> query(String property, Object value) {
		// The property name is spliced into the HQL text and must name a mapped property; only the
		// value is bound as a parameter.
		return session().createQuery("from " + type.getName() + " where " + property + " in :value", type)
				.setParameter("value", value);
	}
}
