package unnamed;

import com.zerog.ia.installer.exceptions.ListenerUnknownException;

import java.util.EventListener;

/**	A piece that hands listeners on to the pieces of a type below it
 */
public interface ListenerSource {
	public void addListenerToPiecesOfType(Class clazz, EventListener listener) throws ListenerUnknownException;
	public void removeListenerFromPiecesOfType(Class clazz, EventListener listener) throws ListenerUnknownException;
}
